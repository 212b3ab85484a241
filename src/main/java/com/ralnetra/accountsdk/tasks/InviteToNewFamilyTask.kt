/*
 * Sends an invitation mutation that carries only the invite and no family id. The flow matches the
 * existing-family task. It checks the login, builds an InviteInput from the user data and runs the
 * mutation through execute. Non-null data then goes to onResult, and any error goes to onError.
 */
package com.ralnetra.accountsdk.tasks

import com.apollographql.apollo.ApolloClient
import com.ralnetra.accountsdk.callback.InviteToNewFamilyCallback
import com.ralnetra.accountsdk.exception.UserNotLoggedInException
import com.ralnetra.accountsdk.graphql.InviteToNewFamilyMutation
import com.ralnetra.accountsdk.graphql.type.InviteInput
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.tasks.userdata.InviteToNewFamilyUserData
import com.ralnetra.accountsdk.util.ParallelApolloTask
import com.ralnetra.accountsdk.util.Result

import javax.inject.Inject

class InviteToNewFamilyTask @Inject constructor(
    private val apolloClient: ApolloClient,
    private val accountStore: AccountStore
) : ParallelApolloTask<InviteToNewFamilyCallback, InviteToNewFamilyMutation.Data, InviteToNewFamilyUserData>() {

    override fun inBackground(data: InviteToNewFamilyUserData): Result<InviteToNewFamilyMutation.Data> {
        if (accountStore.getAccount() == null) {
            throw UserNotLoggedInException()
        }
        // This InviteInput is built field for field in the same way as the one in
        // InviteToExistingFamilyTask.
        val invite = InviteInput
            .builder()
            .givenName(data.givenName)
            .familyName(data.familyName)
            .email(data.email)
            .relationshipToDependant(data.relationshipToDependant)
            .admin(data.isAdmin)
            .build()
        val call = apolloClient
            .mutate(InviteToNewFamilyMutation.builder().invite(invite).build())
        return execute(call)
    }

    override fun processResult(
        callback: InviteToNewFamilyCallback,
        result: Result<InviteToNewFamilyMutation.Data>
    ) {
        // When get() yields null, the callback hears nothing.
        result.get()?.let { callback.onResult(it) }
    }

    override fun processError(callback: InviteToNewFamilyCallback, error: Throwable) {
        callback.onError(error)
    }
}
