/*
 * Tray-backed preference store named account_preferences, at version 1.
 */
package com.ralnetra.accountsdk.persistence

import android.content.Context

import net.grandcentrix.tray.TrayPreferences

class AccountPreferences(context: Context) : TrayPreferences(context, "account_preferences", VERSION) {
  companion object {
    private var VERSION = 1
  }
}
