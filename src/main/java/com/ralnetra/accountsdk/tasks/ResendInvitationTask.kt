/*
 * Resends an invitation through a GraphQL mutation sent with the Apollo client. inBackground takes
 * the invitation code as its input and refuses to run if no account is stored. It builds
 * ResendInvitationMutation and hands the mutate call to the inherited execute. The callback gets
 * the mutation Data through onResult or the failure through onError.
 */
package com.ralnetra.accountsdk.tasks

import com.apollographql.apollo.ApolloClient
import com.ralnetra.accountsdk.callback.ResendInvitationCallback
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.exception.UserNotLoggedInException
import com.ralnetra.accountsdk.graphql.ResendInvitationMutation
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.util.ParallelApolloTask
import com.ralnetra.accountsdk.util.Result

import javax.inject.Inject

class ResendInvitationTask @Inject constructor(
    private val accountStore: AccountStore,
    private val apolloClient: ApolloClient
) : ParallelApolloTask<ResendInvitationCallback, ResendInvitationMutation.Data, String>() {

    override fun processError(callback: ResendInvitationCallback, error: Throwable) {
        callback.onError(error)
    }

    override fun processResult(
        callback: ResendInvitationCallback,
        result: Result<ResendInvitationMutation.Data>
    ) {
        // When the Result holds null, neither onResult nor onError is called.
        result.get()?.let { callback.onResult(it) }
    }

    @Throws(ApiUnknownException::class, UserNotLoggedInException::class, InterruptedException::class)
    override fun inBackground(data: String): Result<ResendInvitationMutation.Data> {
        // This check runs before the mutation is built, so a signed-out user never reaches
        // apolloClient.
        if (accountStore.getAccount() == null) {
            throw UserNotLoggedInException()
        }
        // The input string is used unchanged as the invitation code.
        val resendInvitationMutation = ResendInvitationMutation.builder()
            .invitationCode(data)
            .build()

        val mutation = apolloClient.mutate(resendInvitationMutation)
        return execute(mutation)
    }
}
