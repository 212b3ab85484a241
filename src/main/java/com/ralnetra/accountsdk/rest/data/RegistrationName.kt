/*
 * Holds given and family names; middle is optional and stays null unless supplied.
 */
package com.ralnetra.accountsdk.rest.data

data class RegistrationName(
        var given: String,
        var family: String,
        var middle: String? = null
)
