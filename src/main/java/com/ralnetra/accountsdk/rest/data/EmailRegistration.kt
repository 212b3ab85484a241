/*
 * Carries the fields for a password sign-up, with a name and agreements; type defaults to
 * "password" unless given.
 */
package com.ralnetra.accountsdk.rest.data

import com.ralnetra.accountsdk.model.Agreements

data class EmailRegistration(
        var email: String,
        var password: String,
        var name: RegistrationName,
        var country: String,
        val agreements: Agreements,
        val type: String = "password"
)
