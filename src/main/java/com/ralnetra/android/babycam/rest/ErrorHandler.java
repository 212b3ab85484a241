/*
 * Turns the error body of a failed Retrofit response into an ApiError, using the converter of the
 * babycam server Retrofit, which RestModule builds with Gson. RestApi calls parseError for non-2xx
 * replies and wraps the result in ApiErrorException to raise it.
 */
package com.ralnetra.android.babycam.rest;

import java.io.IOException;
import java.lang.annotation.Annotation;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

@Singleton
public class ErrorHandler {

    Retrofit retrofit;

    @Inject
    public ErrorHandler(@Named("babycam_server") Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * Asks Retrofit for the converter registered for ApiError, so the error JSON is read by field
     * name. If reading the body throws IOException, an ApiError with every field null is returned
     * instead.
     */
    public ApiError parseError(Response<?> response) {
        Converter<ResponseBody, ApiError> converter = retrofit.responseBodyConverter(
                ApiError.class,
                new Annotation[0]);

        try {
            return converter.convert(response.errorBody());
        } catch (IOException e) {
            return new ApiError();
        }
    }

    public static class ApiError {
        private String error;
        private String errorDescription;
        private String errorDetails;

        public ApiError() { }

        public String getError() {
            return error;
        }

        public String getErrorDescription() {
            return errorDescription;
        }

        public String getErrorDetails() {
            return errorDetails;
        }
    }

    /**
     * Checked exception that carries the parsed server error up to the caller of a REST method.
     */
    public static class ApiErrorException extends Exception {
        private ApiError mApiError;

        public ApiErrorException(ApiError apiError) {
            mApiError = apiError;
        }

        public ApiError getApiError() {
            return mApiError;
        }
    }
}
