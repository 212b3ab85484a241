package com.ralnetra.accountsdk.callback

import com.ralnetra.accountsdk.graphql.CancelInvitationMutation

/**
 * Used by the AccountManager to inform client about results
 * of cancelled invitation attempt
 */
interface CancelInvitationCallback : BaseApolloCallback<CancelInvitationMutation.Data>
