/*
 * Provides the account SDK as one facade. The constructor builds a Dagger component that supplies
 * the tasks, stores and API helper used here. Each asynchronous method follows the same chain: get
 * a task from the component, give it one input with withData, attach the caller's callback with
 * withCallback, and return what start() returns as a Closeable. Methods with no input pass Unit so
 * the same withData step still runs. Two members skip this chain: getAccount() without arguments
 * reads the account store directly, and refreshToken() without arguments calls the REST helper on
 * the calling thread and lets its exceptions propagate.
 */
package com.ralnetra.accountsdk

import android.content.Context

import com.facebook.AccessToken
import com.ralnetra.accountsdk.callback.CancelInvitationCallback
import com.ralnetra.accountsdk.callback.ChangeEmailCallback
import com.ralnetra.accountsdk.callback.ChangePasswordCallback
import com.ralnetra.accountsdk.callback.ChangeUserInfoCallback
import com.ralnetra.accountsdk.callback.EmailAuthCallback
import com.ralnetra.accountsdk.callback.EmailExistCheckCallback
import com.ralnetra.accountsdk.callback.EmailRegisterCallback
import com.ralnetra.accountsdk.callback.FacebookAuthCallback
import com.ralnetra.accountsdk.callback.FacebookRegistrationCallback
import com.ralnetra.accountsdk.callback.ForgotPasswordCallback
import com.ralnetra.accountsdk.callback.GetAccountCallback
import com.ralnetra.accountsdk.callback.GetFamiliesCallback
import com.ralnetra.accountsdk.callback.GetFamilyInvitationsCallback
import com.ralnetra.accountsdk.callback.GetFamilyMembersCallback
import com.ralnetra.accountsdk.callback.GetRelationshipCallback
import com.ralnetra.accountsdk.callback.InviteToExistingFamilyCallback
import com.ralnetra.accountsdk.callback.InviteToNewFamilyCallback
import com.ralnetra.accountsdk.callback.JoinFamilyCallback
import com.ralnetra.accountsdk.callback.LoadCountriesCallback
import com.ralnetra.accountsdk.callback.LogoutCallback
import com.ralnetra.accountsdk.callback.RefreshAccountCallback
import com.ralnetra.accountsdk.callback.RefreshTokenCallback
import com.ralnetra.accountsdk.callback.ResendInvitationCallback
import com.ralnetra.accountsdk.exception.ApiException
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.exception.UserNotLoggedInException
import com.ralnetra.accountsdk.graphql.type.RelationshipToDependant
import com.ralnetra.accountsdk.injection.CareeRestApiModule
import com.ralnetra.accountsdk.injection.CareeUserManagerComponent
import com.ralnetra.accountsdk.injection.CareeUserManagerModule
import com.ralnetra.accountsdk.injection.ContextModule
import com.ralnetra.accountsdk.injection.DaggerCareeUserManagerComponent
import com.ralnetra.accountsdk.model.Account
import com.ralnetra.accountsdk.model.Agreements
import com.ralnetra.accountsdk.model.OpenIdToken
import com.ralnetra.accountsdk.settings.CareeUserManagerOptions
import com.ralnetra.accountsdk.settings.IServerConfig
import com.ralnetra.accountsdk.tasks.userdata.AuthEmailUserData
import com.ralnetra.accountsdk.tasks.userdata.ChangeEmailUserData
import com.ralnetra.accountsdk.tasks.userdata.ChangePasswordUserData
import com.ralnetra.accountsdk.tasks.userdata.ChangeUserInfoName
import com.ralnetra.accountsdk.tasks.userdata.ChangeUserInfoUserData
import com.ralnetra.accountsdk.tasks.userdata.EmailExistsUserData
import com.ralnetra.accountsdk.tasks.userdata.InviteToExistingFamilyUserData
import com.ralnetra.accountsdk.tasks.userdata.InviteToNewFamilyUserData
import com.ralnetra.accountsdk.tasks.userdata.JoinFamilyUserData
import com.ralnetra.accountsdk.tasks.userdata.RegisterEmailUserData
import com.ralnetra.accountsdk.tasks.userdata.RegisterFacebookUserData
import com.jakewharton.threetenabp.AndroidThreeTen

import java.io.Closeable
import java.io.IOException

/**
 * options falls back to a default CareeUserManagerOptions, so callers need only a Context and a
 * server configuration.
 */
class CareeUserManager(appContext: Context,
                       serverConfig: IServerConfig,
                       options: CareeUserManagerOptions = CareeUserManagerOptions()) {

    /**
     * Declared lateinit but always assigned at the start of init, so every public method can rely
     * on it.
     */
    private lateinit var component: CareeUserManagerComponent

    init {
        // ContextModule is given the application context, not the Context passed in, so an
        // Activity passed here is not what the component keeps. AndroidThreeTen.init below
        // receives the original appContext.
        component = DaggerCareeUserManagerComponent
            .builder()
            .careeUserManagerModule(CareeUserManagerModule(serverConfig, options))
            .careeRestApiModule(CareeRestApiModule())
            .contextModule(ContextModule(appContext.applicationContext))
            .build()

        // ThreeTen's time-zone data is initialised before inject(this) runs and before any task
        // can be started.
        AndroidThreeTen.init(appContext)
        // Member injection runs last, once the component is fully built.
        component.inject(this)
    }

    /**
     * The credentials are wrapped in AuthEmailUserData, one object that becomes the task's single
     * input.
     */
    fun authenticateEmail(username: String, password: String, callback: EmailAuthCallback): Closeable {
        return component.getAuthEmailTask()
            .withData(AuthEmailUserData(username, password))
            .withCallback(callback)
            .start()
    }

    /**
     * Takes the Facebook SDK's AccessToken object unchanged. CareeFacebookAuthenticator.onSuccess
     * calls this once the email permission has been granted.
     */
    fun authenticateFacebook(facebookAccessToken: AccessToken, callback: FacebookAuthCallback): Closeable {
        return component.getAuthFacebookTask()
            .withData(facebookAccessToken)
            .withCallback(callback)
            .start()
    }

    /**
     * The invitation id goes to the task as a plain String, with no wrapper type.
     */
    fun cancelInvitation(invitationId: String, callback: CancelInvitationCallback): Closeable {
        return component.getCancelInvitationTask()
            .withData(invitationId)
            .withCallback(callback)
            .start()
    }

    fun changeEmail(newEmail: String, callback: ChangeEmailCallback): Closeable {
        return component.getChangeEmailTask()
            .withData(ChangeEmailUserData(newEmail))
            .withCallback(callback)
            .start()
    }

    /**
     * The old and new passwords travel together in ChangePasswordUserData. Argument order matters
     * because both are plain Strings.
     */
    fun changePassword(oldPassword: String,
                       newPassword: String,
                       callback: ChangePasswordCallback): Closeable {
        return component.getChangePasswordTask()
            .withData(ChangePasswordUserData(oldPassword, newPassword))
            .withCallback(callback)
            .start()
    }

    fun changeUserInfo(givenName: String,
                       familyName: String,
                       countryCode: String,
                       callback: ChangeUserInfoCallback): Closeable {
        // The two name parts are nested in ChangeUserInfoName, and the country code sits beside
        // them in the outer object.
        val data = ChangeUserInfoUserData(ChangeUserInfoName(givenName, familyName), countryCode)
        return component.getChangeUserInfoTask()
            .withData(data)
            .withCallback(callback)
            .start()
    }

    /**
     * Unlike requestForgotPasswordLink, which passes the bare string, this wraps the email in
     * EmailExistsUserData.
     */
    fun emailExists(email: String, callback: EmailExistCheckCallback): Closeable {
        return component.getEmailExistsTask()
            .withData(EmailExistsUserData(email))
            .withCallback(callback)
            .start()
    }

    /**
     * Asynchronous overload: the result arrives through GetAccountCallback. The no-argument
     * getAccount() reads the stored value instead.
     */
    fun getAccount(callback: GetAccountCallback): Closeable {
        return component.getAccountTask()
            .withData(Unit)
            .withCallback(callback)
            .start()
    }

    /**
     * Each call builds a new authenticator bound to this manager. The caller must drive its
     * onCreate, onActivityResult and onDestroy calls.
     */
    fun getFacebookAuthenticator(): CareeFacebookAuthenticator {
        return CareeFacebookAuthenticator(this)
    }

    fun getFamilies(callback: GetFamiliesCallback): Closeable {
        return component.getGetFamiliesTask()
            .withData(Unit)
            .withCallback(callback)
            .start()
    }

    /**
     * Synchronous and involves no network call. It returns whatever the account store holds, which
     * is null when it holds no account.
     */
    fun getAccount(): Account? {
        return component.getAccountStore().getAccount()
    }

    /**
     * The family id is passed as a bare String. getFamilyMembers below follows the same pattern
     * with its own task.
     */
    fun getFamilyInvitations(familyId: String, callback: GetFamilyInvitationsCallback): Closeable {
        return component.getGetFamilyInvitationsTask()
            .withData(familyId)
            .withCallback(callback)
            .start()
    }

    fun getFamilyMembers(familyId: String, callback: GetFamilyMembersCallback): Closeable {
        return component.getGetFamilyMembersTask()
            .withData(familyId)
            .withCallback(callback)
            .start()
    }

    /**
     * No input is needed, so Unit is passed.
     */
    fun getRelationships(callback: GetRelationshipCallback): Closeable {
        return component.getGetRelationshipsTask()
            .withData(Unit)
            .withCallback(callback)
            .start()
    }

    fun inviteToExistingFamily(familyId: String,
                               givenName: String,
                               familyName: String,
                               email: String,
                               relationshipToDependant: RelationshipToDependant,
                               isAdmin: Boolean,
                               callback: InviteToExistingFamilyCallback): Closeable {
        // Same fields as inviteToNewFamily plus the target familyId first. Given and family names
        // are adjacent Strings, so their order must match the constructor.
        val data = InviteToExistingFamilyUserData(familyId, givenName, familyName, email, relationshipToDependant, isAdmin)
        return component.getInviteToExistingFamilyTask()
            .withData(data)
            .withCallback(callback)
            .start()
    }

    fun inviteToNewFamily(givenName: String,
                          familyName: String,
                          email: String,
                          relationshipToDependant: RelationshipToDependant,
                          isAdmin: Boolean,
                          callback: InviteToNewFamilyCallback): Closeable {
        // No family id is given here, unlike inviteToExistingFamily.
        val data = InviteToNewFamilyUserData(givenName, familyName, email, relationshipToDependant, isAdmin)
        return component.getInviteToNewFamilyTask()
            .withData(data)
            .withCallback(callback)
            .start()
    }

    fun joinFamily(invitationId: String, callback: JoinFamilyCallback): Closeable {
        // The invitation id is wrapped in JoinFamilyUserData, while cancelInvitation and
        // resendInvitation pass it bare.
        return component.getJoinFamilyTask()
            .withData(JoinFamilyUserData(invitationId))
            .withCallback(callback)
            .start()
    }

    fun loadCountries(callback: LoadCountriesCallback): Closeable {
        // Takes no input. The country list is delivered only through the callback.
        return component.getLoadCountriesTask()
            .withData(Unit)
            .withCallback(callback)
            .start()
    }

    fun logout(callback: LogoutCallback): Closeable {
        // Takes no input and runs through the same task chain as the other asynchronous calls.
        return component.getLogoutTask()
            .withData(Unit)
            .withCallback(callback)
            .start()
    }

    fun refreshAccount(callback: RefreshAccountCallback): Closeable {
        // Asynchronous counterpart to the no-argument getAccount(): the account comes back through
        // RefreshAccountCallback rather than from the store.
        return component.getRefreshAccountTask()
            .withData(Unit)
            .withCallback(callback)
            .start()
    }

    @Throws(ApiException::class, ApiUnknownException::class, UserNotLoggedInException::class, IOException::class)
    fun refreshToken(): OpenIdToken {
        return component.getRestApiHelper().refreshToken()
    }

    fun refreshToken(callback: RefreshTokenCallback): Closeable {
        // Task-based form of refreshToken. Errors reach RefreshTokenCallback instead of being
        // thrown.
        return component.getRefreshTokenTask()
            .withData(Unit)
            .withCallback(callback)
            .start()
    }

    fun registerEmail(email: String,
                      password: String,
                      givenName: String,
                      familyName: String,
                      countryCode: String,
                      agreements: Agreements,
                      callback: EmailRegisterCallback): Closeable {
        // All six registration fields are packed into RegisterEmailUserData in constructor order,
        // and the caller's Agreements object is passed along unchanged.
        return component.getRegisterEmailTask()
            .withData(
                RegisterEmailUserData(
                    email,
                    password,
                    givenName,
                    familyName,
                    countryCode,
                    agreements
                )
            )
            .withCallback(callback)
            .start()
    }

    /**
     * Unlike authenticateFacebook, this takes the Facebook token as a String, so a caller holding
     * an AccessToken passes its string form.
     */
    fun registerFacebook(facebookAccessToken: String,
                         givenName: String,
                         familyName: String,
                         countryCode: String,
                         agreements: Agreements,
                         callback: FacebookRegistrationCallback): Closeable {
        return component.getRegisterFacebookTask()
            .withData(RegisterFacebookUserData(
                facebookAccessToken,
                givenName,
                familyName,
                countryCode,
                agreements))
            .withCallback(callback)
            .start()
    }

    fun requestForgotPasswordLink(email: String, callback: ForgotPasswordCallback): Closeable {
        // The email goes to the task as a bare String, unlike emailExists.
        return component.getForgotPasswordTask()
            .withData(email)
            .withCallback(callback)
            .start()
    }

    fun resendInvitation(invitationId: String, callback: ResendInvitationCallback): Closeable {
        // The invitation id is passed unwrapped, the same way cancelInvitation passes it.
        return component.getResendInvitationTask()
            .withData(invitationId)
            .withCallback(callback)
            .start()
    }
}
