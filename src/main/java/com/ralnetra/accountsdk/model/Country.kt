/*
 * Pairs a country code with its name as one value compared by both fields.
 */
package com.ralnetra.accountsdk.model

data class Country(val code: String,
                   val name: String)
