/*
 * Cancels an invitation by its code through a GraphQL mutation. inBackground first requires a
 * stored account, then builds the mutation from the code and hands the Apollo call to the base
 * class's execute. The outcome reaches the callback's onResult or onError.
 */
package com.ralnetra.accountsdk.tasks

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.ApolloMutationCall
import com.ralnetra.accountsdk.callback.CancelInvitationCallback
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.exception.UserNotLoggedInException
import com.ralnetra.accountsdk.graphql.CancelInvitationMutation
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.util.ParallelApolloTask
import com.ralnetra.accountsdk.util.Result

import javax.inject.Inject

class CancelInvitationTask @Inject constructor(
    private val accountStore: AccountStore,
    private val apolloClient: ApolloClient
) : ParallelApolloTask<CancelInvitationCallback, CancelInvitationMutation.Data, String>() {

    override fun processError(callback: CancelInvitationCallback, error: Throwable) =
            callback.onError(error)

    override fun processResult(
        callback: CancelInvitationCallback,
        result: Result<CancelInvitationMutation.Data>
    ) {
        // A Result holding null invokes neither onResult nor onError.
        result.get()?.let(callback::onResult)
    }

    @Throws(ApiUnknownException::class, UserNotLoggedInException::class, InterruptedException::class)
    override fun inBackground(data: String): Result<CancelInvitationMutation.Data> {

        // No mutation is sent when no account is stored. The exception is thrown here rather than
        // returned as a Result.
        if(accountStore.getAccount() == null)
        {
            throw UserNotLoggedInException()
        }
        val mutationReq = CancelInvitationMutation
                .builder()
                .invitationCode(data)
                .build()

        val mutation: ApolloMutationCall<CancelInvitationMutation.Data> = apolloClient.mutate(mutationReq)
        return execute(mutation)

    }
}
