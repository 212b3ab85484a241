/*
 * Persists the single signed-in account, token included, as Gson JSON under one preference key.
 * Every method synchronizes on the store, so the read-compare-write in setAccount cannot
 * interleave with other calls on this instance.
 */
package com.ralnetra.accountsdk.persistence

import com.ralnetra.accountsdk.model.Account
import com.ralnetra.accountsdk.model.OpenIdToken
import com.google.gson.Gson

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountStore
@Inject constructor(private val prefs: AccountPreferences, private val gson: Gson) {

  @Synchronized
  fun getAccount(): Account? {
    val json = prefs.getString(ACCOUNT_KEY, null)
    return if (json == null) null else gson.fromJson(json, Account::class.java)
  }

  @Synchronized
  fun getToken(): OpenIdToken? {
    return getAccount()?.let { it.token }
  }

  @Synchronized
  fun removeAccount() {
    prefs.remove(ACCOUNT_KEY)
  }

  @Synchronized
  fun setAccount(account: Account) {
    // The Token being stored should always be the newest one
    val validAccount = getToken()?.run {
      // Keeps the stored token when it expires later: a stored expiresAt of 2000 against an
      // incoming 1500 keeps 2000, while the rest of the account is still replaced.
      if (expiresAt > account.token.expiresAt) account.copy(token = this) else account
    } ?: account
    val json = gson.toJson(validAccount)
    removeAccount()
    prefs.put(ACCOUNT_KEY, json)
  }

  @Synchronized
  fun setToken(token: OpenIdToken) {
    // Does nothing when no account is stored, and the new token still passes through setAccount's
    // newer-expiry rule.
    getAccount()?.let {
      setAccount(it.copy(token = token))
    }
  }

  companion object {
    private const val ACCOUNT_KEY = "account"
  }
}
