package com.ralnetra.accountsdk.util

/**
 * Base64 with the flag values of android.util.Base64, so the library also runs off Android.
 */
object Base64 {
    const val NO_PADDING = 1
    const val NO_WRAP = 2
    const val URL_SAFE = 8

    @JvmStatic
    fun encode(input: ByteArray, flags: Int): ByteArray {
        var encoder = when {
            flags and URL_SAFE != 0 -> java.util.Base64.getUrlEncoder()
            flags and NO_WRAP != 0 -> java.util.Base64.getEncoder()
            else -> java.util.Base64.getMimeEncoder(76, "\n".toByteArray())
        }
        if (flags and NO_PADDING != 0) encoder = encoder.withoutPadding()
        val encoded = encoder.encode(input)
        return if (flags and NO_WRAP != 0) encoded else encoded + '\n'.code.toByte()
    }
}
