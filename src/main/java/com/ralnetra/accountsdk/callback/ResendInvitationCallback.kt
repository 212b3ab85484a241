package com.ralnetra.accountsdk.callback

import com.ralnetra.accountsdk.graphql.ResendInvitationMutation

/**
 * Used by the AccountManager to inform client about results of resending
 * invitation attempt
 */
interface ResendInvitationCallback : BaseApolloCallback<ResendInvitationMutation.Data>
