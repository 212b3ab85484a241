/*
 * Joins a family using an invitation code, and only for a logged-in user. inBackground checks the
 * stored account, sends the code as the only mutation argument and runs the mutation with execute.
 * processResult forwards non-null data to onResult, and processError forwards any error to
 * onError.
 */
package com.ralnetra.accountsdk.tasks

import com.apollographql.apollo.ApolloClient
import com.ralnetra.accountsdk.callback.JoinFamilyCallback
import com.ralnetra.accountsdk.exception.UserNotLoggedInException
import com.ralnetra.accountsdk.graphql.JoinFamilyMutation
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.tasks.userdata.JoinFamilyUserData
import com.ralnetra.accountsdk.util.ParallelApolloTask
import com.ralnetra.accountsdk.util.Result

import javax.inject.Inject

class JoinFamilyTask @Inject constructor(
    private val apolloClient: ApolloClient,
    private val accountStore: AccountStore
) : ParallelApolloTask<JoinFamilyCallback,
        JoinFamilyMutation.Data, JoinFamilyUserData>() {

    override fun inBackground(data: JoinFamilyUserData): Result<JoinFamilyMutation.Data> {
        if (accountStore.getAccount() == null) {
            throw UserNotLoggedInException()
        }
        // The code is passed on as given, with no check on whether it is empty or well formed.
        val call = apolloClient.mutate(
            JoinFamilyMutation.builder()
                .invitationCode(data.invitationCode)
                .build()
        )
        return execute(call)
    }

    override fun processResult(
        callback: JoinFamilyCallback,
        result: Result<JoinFamilyMutation.Data>
    ) {
        result.get()?.let { callback.onResult(it) }
    }

    override fun processError(callback: JoinFamilyCallback, error: Throwable) {
        callback.onError(error)
    }
}
