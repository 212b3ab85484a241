/*
 * Turns a failed Retrofit response into an ApiError whose description is a localized string.
 * parseError uses the Retrofit instance's converter to read the error body as ApiError.
 * getLocalizedError then keeps that code and looks up its text through getApiErrorMessageRes and
 * StringProvider. A missing body maps to unknown_error, and an IOException during conversion maps
 * to io_exception.
 */
package com.ralnetra.accountsdk.rest

import com.ralnetra.accountsdk.R
import com.ralnetra.accountsdk.util.StringProvider
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

@Singleton
class ErrorHandler @Inject constructor(
        private var retrofit: Retrofit,
    private val resources: StringProvider
) {

    /**
     * Any code not listed falls back to R.string.error_unknown, the same text that unknown_error
     * gets.
     */
    private fun getApiErrorMessageRes(errorCode: String): Int {
        return when (errorCode) {
            "invalid_facebook_access_token" -> R.string.error_invalid_facebook_access_token
            "io_exception" -> R.string.error_io_exception
            "invalid_grant" -> R.string.error_invalid_grant
            "invalid_token" -> R.string.error_invalid_token
            "account_already_exists" -> R.string.error_account_already_exists
            "too_many_requests" -> R.string.error_too_many_requests
            "registration_required" -> R.string.error_registration_required
            "invalid_credentials" -> R.string.error_invalid_credentials
            "account_without_password" -> R.string.error_account_without_password
            "duplicate_email" -> R.string.error_duplicate_email
            "password_not_match" -> R.string.error_password_not_match
            "unknown_error" -> R.string.error_unknown
            "account_with_password" -> R.string.error_account_with_password
            else -> R.string.error_unknown
        }
    }


    /**
     * The result keeps the server's code unchanged, so callers can still branch on it;
     * RestApiHelper, for example, checks for invalid_token.
     */
    private fun getLocalizedError(errorCode: String): ApiError {
        return ApiError(errorCode, resources.getString(getApiErrorMessageRes(errorCode)))
    }

    fun parseError(response: Response<*>): ApiError {
        // The empty annotation array asks Retrofit for its plain body converter for ApiError.
        val responseBodyConverter: Converter<ResponseBody, ApiError> = retrofit.responseBodyConverter(ApiError::class.java, arrayOfNulls<Annotation>(0))
        return try {
            val e: ApiError
            if (response.errorBody() != null) {
                // Only the error field of the parsed body is kept; the server's own description is
                // replaced by the localized text.
                e = responseBodyConverter.convert(response.errorBody()!!)!!
                getLocalizedError(e.error)
            } else
                getLocalizedError("unknown_error")

        } catch (exception: IOException) {
            getLocalizedError("io_exception")
        }
    }
}
