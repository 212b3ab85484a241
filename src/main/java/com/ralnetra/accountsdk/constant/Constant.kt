/*
 * Collects the SDK's header names, error codes, token claim names, preference keys, account types
 * and timeouts as compile-time constants grouped in nested objects.
 */
package com.ralnetra.accountsdk.constant

@SuppressWarnings("MagicNumber")
object Constant {
    const val OPEN_ID_BASIC = "Basic"
    const val OPEN_ID_BEARER = "Bearer"
    const val OPEN_ID_AUTHORIZATION = "Authorization"

    const val REST_API_ERROR_INVALID_TOKEN = "invalid_token"
    const val REST_API_ERROR_CODE_FACEBOOK_REGISTRATION_REQUIRED = "registration_required"

    const val JWS_PAYLOAD_SUBJECT = "sub"
    const val JWS_PAYLOAD_EMAIL = "email"
    const val JWS_PAYLOAD_GIVEN_NAME = "given_name"
    const val JWS_PAYLOAD_MIDDLE_NAME = "middle_name"
    const val JWS_PAYLOAD_FAMILY_NAME = "family_name"

    /**
     * The HTTP module uses this for both the read and connect timeouts, measured in seconds.
     */
    const val QUERY_TIMEOUT_SECONDS = 20L

    /**
     * Measured in milliseconds, so this value is one second.
     */
    const val CLAIM_CHECK_TIMESTAMP_DIFFERENCE_MILLIS = 1000L

    object Prefs {
        const val ACCOUNT_PREFERENCES_NAME = "account_preferences"
        const val KEY_ACCOUNT = "account"
    }

    object AccountType {
        const val PASSWORD = "password"
        const val FACEBOOK = "facebook"
    }

    object FacebookPermissions {
        const val EMAIL = "email"
        /**
         * Lists every permission constant above, which is only EMAIL.
         */
        val ALL = listOf(EMAIL)
    }
}
