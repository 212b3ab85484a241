/*
 * Declares the singleton dependency graph that Dagger generates from three modules: caller options
 * and server config, networking, and Android context services. The caller builds it with instances
 * of the modules that take constructor arguments. It then either injects an existing
 * CareeUserManager or pulls objects straight from the getter methods. Every binding scoped
 * @Singleton is created once and shared for the life of one component instance, so two components
 * built separately hold separate clients and stores.
 */
package com.ralnetra.accountsdk.injection

import com.ralnetra.accountsdk.CareeUserManager
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.rest.RestApiHelper
import com.ralnetra.accountsdk.tasks.AuthEmailTask
import com.ralnetra.accountsdk.tasks.AuthFacebookTask
import com.ralnetra.accountsdk.tasks.CancelInvitationTask
import com.ralnetra.accountsdk.tasks.ChangeEmailTask
import com.ralnetra.accountsdk.tasks.ChangePasswordTask
import com.ralnetra.accountsdk.tasks.ChangeUserInfoTask
import com.ralnetra.accountsdk.tasks.EmailExistsTask
import com.ralnetra.accountsdk.tasks.ForgotPasswordTask
import com.ralnetra.accountsdk.tasks.GetAccountTask
import com.ralnetra.accountsdk.tasks.GetFamiliesTask
import com.ralnetra.accountsdk.tasks.GetFamilyInvitationsTask
import com.ralnetra.accountsdk.tasks.GetFamilyMembersTask
import com.ralnetra.accountsdk.tasks.GetRelationshipsTask
import com.ralnetra.accountsdk.tasks.InviteToExistingFamilyTask
import com.ralnetra.accountsdk.tasks.InviteToNewFamilyTask
import com.ralnetra.accountsdk.tasks.JoinFamilyTask
import com.ralnetra.accountsdk.tasks.LoadCountriesTask
import com.ralnetra.accountsdk.tasks.LogoutTask
import com.ralnetra.accountsdk.tasks.RefreshAccountTask
import com.ralnetra.accountsdk.tasks.RefreshTokenTask
import com.ralnetra.accountsdk.tasks.RegisterEmailTask
import com.ralnetra.accountsdk.tasks.RegisterFacebookTask
import com.ralnetra.accountsdk.tasks.ResendInvitationTask
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [
    CareeUserManagerModule::class,
    CareeRestApiModule::class,
    ContextModule::class
])
interface CareeUserManagerComponent {
    /**
     * Performs member injection on a CareeUserManager that already exists, instead of having the
     * component construct one.
     */
    fun inject(careeUserManager: CareeUserManager)

    /**
     * These getters let code outside injected classes reach the same shared REST helper and
     * account store that the tasks use.
     */
    fun getRestApiHelper(): RestApiHelper
    fun getAccountStore(): AccountStore

    /**
     * Each task getter returns an instance that the component constructs; unless the task class
     * carries a scope, every call yields a new task.
     */
    fun getAccountTask(): GetAccountTask
    fun getRegisterEmailTask(): RegisterEmailTask
    fun getAuthEmailTask(): AuthEmailTask
    fun getRegisterFacebookTask(): RegisterFacebookTask
    fun getAuthFacebookTask(): AuthFacebookTask
    fun getForgotPasswordTask(): ForgotPasswordTask
    fun getChangeEmailTask(): ChangeEmailTask
    fun getChangePasswordTask(): ChangePasswordTask
    fun getRefreshTokenTask(): RefreshTokenTask
    fun getRefreshAccountTask(): RefreshAccountTask
    fun getLoadCountriesTask(): LoadCountriesTask
    fun getLogoutTask(): LogoutTask

    fun getGetFamiliesTask(): GetFamiliesTask
    fun getGetFamilyMembersTask(): GetFamilyMembersTask
    fun getGetFamilyInvitationsTask(): GetFamilyInvitationsTask
    fun getInviteToNewFamilyTask(): InviteToNewFamilyTask
    fun getInviteToExistingFamilyTask(): InviteToExistingFamilyTask
    fun getResendInvitationTask(): ResendInvitationTask
    fun getCancelInvitationTask(): CancelInvitationTask
    fun getJoinFamilyTask(): JoinFamilyTask
    fun getChangeUserInfoTask(): ChangeUserInfoTask
    fun getGetRelationshipsTask(): GetRelationshipsTask
    fun getEmailExistsTask(): EmailExistsTask
}
