package com.ralnetra.accountsdk.callback

import com.ralnetra.accountsdk.graphql.MyFamiliesQuery

/**
 * Used by the AccountManager to inform client about results of getting
 * families attempt
 */
interface GetFamiliesCallback : BaseApolloCallback<MyFamiliesQuery.Data>
