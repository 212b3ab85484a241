package com.ralnetra.accountsdk.exception

import java.io.IOException

/**
 * No account is stored. An IOException, because it is also thrown inside OkHttp's interceptor
 * chain, where only IOExceptions end a call as an ordinary failure.
 */
class UserNotLoggedInException : IOException()
