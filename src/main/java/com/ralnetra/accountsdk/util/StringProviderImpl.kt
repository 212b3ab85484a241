/*
 * Resolves string resource ids through the given Android Resources.
 */
package com.ralnetra.accountsdk.util

import android.content.res.Resources

import androidx.annotation.StringRes

class StringProviderImpl(private val resources: Resources) : StringProvider {
    override fun getString(@StringRes stringRes: Int): String = resources.getString(stringRes)
}
