/*
 * Reads the system clock and the default timezone on every access, so neither is cached.
 */
package com.ralnetra.accountsdk.util

import java.util.TimeZone

import org.threeten.bp.Clock

class TimezoneProviderImpl : TimezoneProvider {
    override val millis: Long
        get() = Clock.systemDefaultZone().millis()
    override val timezoneId: String
        get() = TimeZone.getDefault().id
}
