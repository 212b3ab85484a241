/*
 * Supplies the current time in milliseconds and the default timezone id.
 */
package com.ralnetra.accountsdk.util

interface TimezoneProvider {
    val millis: Long
    val timezoneId: String
}
