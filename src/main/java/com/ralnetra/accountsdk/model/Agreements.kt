/*
 * Holds a single analytics consent flag, which Account may lack because its field is nullable.
 */
package com.ralnetra.accountsdk.model

data class Agreements (
    val analytics: Boolean
)
