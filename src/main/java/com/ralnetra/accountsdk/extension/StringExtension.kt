/*
 * Drops one trailing slash, so "a//" becomes "a/"; any other string is returned unchanged.
 */
package com.ralnetra.accountsdk.extension

fun String.removeTrailingSlash() = if (endsWith("/")) substring(0, length - 1) else this
