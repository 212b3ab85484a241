/*
 * Fetches the logged-in user's families with the MyFamiliesQuery GraphQL query and passes the data
 * to a GetFamiliesCallback. inBackground checks that an account is stored before it builds the
 * query, then runs the query through the execute helper of ParallelApolloTask. processResult
 * forwards only non-null data, and processError forwards any failure to onError.
 */
package com.ralnetra.accountsdk.tasks

import com.apollographql.apollo.ApolloClient
import com.ralnetra.accountsdk.callback.GetFamiliesCallback
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.exception.UserNotLoggedInException
import com.ralnetra.accountsdk.graphql.MyFamiliesQuery
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.util.ParallelApolloTask
import com.ralnetra.accountsdk.util.Result

import javax.inject.Inject

class GetFamiliesTask @Inject constructor(
    private val apolloClient: ApolloClient,
    private val accountStore: AccountStore
) : ParallelApolloTask<GetFamiliesCallback, MyFamiliesQuery.Data?, Unit>() {
    override fun processResult(
        callback: GetFamiliesCallback,
        result: Result<MyFamiliesQuery.Data?>
    ) {
        result.get()?.let { callback.onResult(it) }
    }

    override fun processError(callback: GetFamiliesCallback, error: Throwable) {
        callback.onError(error)
    }

    @Throws(ApiUnknownException::class, UserNotLoggedInException::class, InterruptedException::class)
    override fun inBackground(data: Unit): Result<MyFamiliesQuery.Data?> {
        // Checking first means a logged-out user gets UserNotLoggedInException and no query is
        // sent to the server.
        if (accountStore.getAccount() == null) {
            throw UserNotLoggedInException()
        }
        val call = apolloClient.query(MyFamiliesQuery.builder().build())
        return execute(call)
    }
}
