/*
 * Adds a blocking execute that turns an asynchronous Apollo call into a Result, so inBackground
 * code can run GraphQL calls in sequence on its worker thread.
 */
package com.ralnetra.accountsdk.util

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.ralnetra.accountsdk.callback.BaseCallback
import com.ralnetra.accountsdk.exception.ApiApolloException
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.rest.ApiApolloError

import java.util.concurrent.Semaphore

abstract class ParallelApolloTask<C : BaseCallback, S, D : Any> : ParallelTask<C, S, D>() {

    @Throws(ApiUnknownException::class, InterruptedException::class)
    fun execute(call: ApolloCall<S>): Result<S> {
        // With zero permits, acquire below waits until one callback method releases.
        val semaphore = Semaphore(0)
        var result: Result<S>? = null
        call.enqueue(object : ApolloCall.Callback<S>(){

            override fun onFailure(e: ApolloException) {
                result = Result(e)
                semaphore.release()
            }

            override fun onResponse(response: Response<S>) {
                result = when {
                    // Data takes precedence, so a response with both data and errors counts as
                    // success.
                    response.data() != null -> Result(response.data()!!)

                    response.hasErrors() -> {
                        // Only errors carrying a "type" custom attribute are considered.
                        val graphqlErrors = response.errors()
                                .filter { it.customAttributes().containsKey("type") }
                        // Exactly one typed error becomes an ApiApolloException coded by that
                        // type, while zero or several typed errors give ApiUnknownException.
                        if (graphqlErrors.size == 1) {
                            val code = graphqlErrors[0].customAttributes()["type"].toString()
                            val apolloError = ApiApolloError(code, graphqlErrors[0])
                            val apiException = ApiApolloException(apolloError)
                            Result(apiException)
                        } else {
                            Result(ApiUnknownException())
                        }
                    }

                    else -> {
                        Result(ApiUnknownException())
                    }
                }
                semaphore.release()
            }

        })
        // Blocks the calling thread until the callback has stored a result
        semaphore.acquire()
        // This guards the case where the semaphore was released without a result being stored.
        return result ?: throw ApiUnknownException()
    }
}
