package com.ralnetra.accountsdk.callback

import com.ralnetra.accountsdk.graphql.JoinFamilyMutation

/**
 * Used by the AccountManager to inform client about results join family attempt
 */
interface JoinFamilyCallback : BaseApolloCallback<JoinFamilyMutation.Data>
