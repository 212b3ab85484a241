package com.ralnetra.accountsdk.callback

import com.ralnetra.accountsdk.graphql.InviteToExistingFamilyMutation

/**
 * Used by the AccountManager to inform client about results of inviting
 * people to existing family attempt
 */
interface InviteToExistingFamilyCallback : BaseApolloCallback<InviteToExistingFamilyMutation.Data>
