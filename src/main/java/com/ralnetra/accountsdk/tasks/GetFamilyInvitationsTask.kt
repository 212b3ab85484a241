/*
 * Fetches the invitations of one family with FamilyInvitationsQuery, taking the family id as the
 * task's String input, and passes the data to a GetFamilyInvitationsCallback. It refuses to query
 * when no account is stored and runs the query through execute. On success it forwards only
 * non-null data, and it sends failures to onError.
 */
package com.ralnetra.accountsdk.tasks

import com.apollographql.apollo.ApolloClient
import com.ralnetra.accountsdk.callback.GetFamilyInvitationsCallback
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.exception.UserNotLoggedInException
import com.ralnetra.accountsdk.graphql.FamilyInvitationsQuery
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.util.ParallelApolloTask
import com.ralnetra.accountsdk.util.Result

import javax.inject.Inject

class GetFamilyInvitationsTask @Inject constructor(
    private val apolloClient: ApolloClient,
    private val accountStore: AccountStore
) : ParallelApolloTask<GetFamilyInvitationsCallback, FamilyInvitationsQuery.Data?, String>() {
    override fun processResult(
        callback: GetFamilyInvitationsCallback,
        result: Result<FamilyInvitationsQuery.Data?>
    ) {
        // When the data payload is null, the run ends without calling onResult.
        result.get()?.let { callback.onResult(it) }
    }

    override fun processError(callback: GetFamilyInvitationsCallback, error: Throwable) {
        callback.onError(error)
    }

    @Throws(ApiUnknownException::class, UserNotLoggedInException::class, InterruptedException::class)
    override fun inBackground(data: String): Result<FamilyInvitationsQuery.Data?> {
        if (accountStore.getAccount() == null) {
            throw UserNotLoggedInException()
        }
        // The id is put into the query without any validation.
        val call = apolloClient.query(FamilyInvitationsQuery.builder().familyId(data).build())
        return execute(call)
    }
}
