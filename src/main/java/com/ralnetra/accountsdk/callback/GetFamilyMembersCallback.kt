package com.ralnetra.accountsdk.callback

import com.ralnetra.accountsdk.graphql.FamilyMembersQuery

/**
 * Used by the AccountManager to inform client about results of getting
 * family members attempt
 */
interface GetFamilyMembersCallback : BaseApolloCallback<FamilyMembersQuery.Data>
