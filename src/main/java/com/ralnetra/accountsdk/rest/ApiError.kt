/*
 * Holds an error code and its text, which ErrorHandler fills with a localized message.
 */
package com.ralnetra.accountsdk.rest

data class ApiError(
    val error: String,
    val errorDescription: String
)
