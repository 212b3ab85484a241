/*
 * Holds either a value or a throwable. Callers test error first, since get returns null on
 * failure.
 */
package com.ralnetra.accountsdk.util

class Result<R> private constructor(private val result: R?, internal val error: Throwable?) {
    constructor(result: R) : this(result, null)
    constructor(error: Throwable) : this(null, error)

    internal fun get(): R? = result

    override fun toString(): String = "Result(result=$result, error=$error)"
}
