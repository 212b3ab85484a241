package com.ralnetra.accountsdk.util

/**
 * Base64 with the flag values of android.util.Base64, so the library also runs off Android. The
 * library asks for NO_WRAP (2) alone: standard alphabet, padded, on one line.
 */
object Base64 {
    const val NO_WRAP = 2

    @JvmStatic
    fun encode(input: ByteArray, flags: Int): ByteArray {
        val encoded = java.util.Base64.getEncoder().encode(input)
        return if (flags and NO_WRAP != 0) encoded else encoded + '\n'.code.toByte()
    }
}
