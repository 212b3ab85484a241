/*
 * Maps an ISO country code to a flag drawable resource id, looked up by name at runtime.
 */
package com.ralnetra.accountsdk.util

import android.content.Context
import android.text.TextUtils

internal object CountryFlagHelper {

    private fun getDrawable(context: Context, name: String): Int =
            context.resources.getIdentifier(name, "drawable", context.packageName)

    /**
     * An empty code or a code with no matching drawable gives flag_unknown instead.
     */
    fun flag(context: Context, isoCode: String): Int {
        if (TextUtils.isEmpty(isoCode)) {
            return getDrawable(context, "flag_unknown")
        }

        // For example, "US" becomes "flag_us".
        val flagName = "flag_${isoCode.lowercase()}"
        val drawable = getDrawable(context, flagName)
        // getIdentifier returns 0 when no resource has that name.
        if (drawable == 0) {
            return getDrawable(context, "flag_unknown")
        }
        return drawable
    }
}
