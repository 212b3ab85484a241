package com.ralnetra.accountsdk.callback

import com.ralnetra.accountsdk.graphql.FamilyInvitationsQuery

/**
 * Used by the AccountManager to inform client about results of getting
 * family invitations attempt
 */
interface GetFamilyInvitationsCallback : BaseApolloCallback<FamilyInvitationsQuery.Data>
