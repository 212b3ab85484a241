package com.ralnetra.accountsdk.callback

import com.ralnetra.accountsdk.graphql.InviteToNewFamilyMutation

/**
 * Used by the AccountManager to inform client about results of inviting
 * people to new family attempt
 */
interface InviteToNewFamilyCallback : BaseApolloCallback<InviteToNewFamilyMutation.Data>
