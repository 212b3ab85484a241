/*
 * Sends an invitation mutation for a family that already exists, named by its id. inBackground
 * requires a stored account and copies the invitee's given name, family name, email, relationship
 * and admin flag into an InviteInput. It then wraps that input with the family id in the mutation
 * and runs the mutation through execute. The data or the error is forwarded to the callback.
 */
package com.ralnetra.accountsdk.tasks

import com.apollographql.apollo.ApolloClient
import com.ralnetra.accountsdk.callback.InviteToExistingFamilyCallback
import com.ralnetra.accountsdk.exception.UserNotLoggedInException
import com.ralnetra.accountsdk.graphql.InviteToExistingFamilyMutation
import com.ralnetra.accountsdk.graphql.type.InviteInput
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.tasks.userdata.InviteToExistingFamilyUserData
import com.ralnetra.accountsdk.util.ParallelApolloTask
import com.ralnetra.accountsdk.util.Result

import javax.inject.Inject

class InviteToExistingFamilyTask @Inject constructor(
    private val apolloClient: ApolloClient,
    private val accountStore: AccountStore
) : ParallelApolloTask<InviteToExistingFamilyCallback, InviteToExistingFamilyMutation.Data, InviteToExistingFamilyUserData>() {

    override fun inBackground(data: InviteToExistingFamilyUserData): Result<InviteToExistingFamilyMutation.Data> {
        // Throwing here stops the method before anything is built, so no mutation is sent without
        // a stored account.
        if (accountStore.getAccount() == null) {
            throw UserNotLoggedInException()
        }
        // Each field is copied from the user data as it is; no check is made on the email or the
        // names here.
        val invite = InviteInput
            .builder()
            .givenName(data.givenName)
            .familyName(data.familyName)
            .email(data.email)
            .relationshipToDependant(data.relationshipToDependant)
            .admin(data.isAdmin)
            .build()
        val call = apolloClient
            .mutate(
                InviteToExistingFamilyMutation
                    .builder()
                    .familyId(data.familyId)
                    .invite(invite)
                    .build()
            )
        return execute(call)
    }

    override fun processResult(
        callback: InviteToExistingFamilyCallback,
        result: Result<InviteToExistingFamilyMutation.Data>
    ) {
        // A null result from get() produces no callback.
        result.get()?.let { callback.onResult(it) }
    }

    override fun processError(callback: InviteToExistingFamilyCallback, error: Throwable) {
        callback.onError(error)
    }
}
