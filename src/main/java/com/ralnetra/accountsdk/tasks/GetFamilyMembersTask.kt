/*
 * Fetches the members of one family by id through a GraphQL query, and only once an account is
 * stored. inBackground checks the login, builds the query from the given family id and runs it
 * through the inherited execute. processResult and processError pass the outcome on to the
 * callback.
 */
package com.ralnetra.accountsdk.tasks

import com.apollographql.apollo.ApolloClient
import com.ralnetra.accountsdk.callback.GetFamilyMembersCallback
import com.ralnetra.accountsdk.exception.UserNotLoggedInException
import com.ralnetra.accountsdk.graphql.FamilyMembersQuery
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.util.ParallelApolloTask
import com.ralnetra.accountsdk.util.Result

import javax.inject.Inject

class GetFamilyMembersTask @Inject constructor(
    private val apolloClient: ApolloClient,
    private val accountStore: AccountStore
) : ParallelApolloTask<GetFamilyMembersCallback, FamilyMembersQuery.Data, String>() {

    override fun inBackground(data: String): Result<FamilyMembersQuery.Data> {
        // Only whether an account is stored is checked; none of the account's fields go into the
        // query.
        if (accountStore.getAccount() == null) {
            throw UserNotLoggedInException()
        }
        val call = apolloClient
            .query(
                FamilyMembersQuery.builder()
                    .familyId(data)
                    .build()
            )
        return execute(call)
    }

    override fun processResult(
        callback: GetFamilyMembersCallback,
        result: Result<FamilyMembersQuery.Data>
    ) {
        // When get() yields null, no method of the callback is called at all.
        result.get()?.let { callback.onResult(it) }
    }

    override fun processError(callback: GetFamilyMembersCallback, error: Throwable) {
        callback.onError(error)
    }
}
