/*
 * Abstraction for fetching string resources by id.
 */
package com.ralnetra.accountsdk.util

import androidx.annotation.StringRes

interface StringProvider {
    fun getString(@StringRes stringRes: Int): String
}
