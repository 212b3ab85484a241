package com.ralnetra.accountsdk.exception

/**
 * The API answered with something unknown or unexpected, such as a success without a body.
 */
class ApiUnknownException : Exception()
