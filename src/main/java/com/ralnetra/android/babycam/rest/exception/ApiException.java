/*
 * A checked exception that carries an ErrorHandler.ApiError from a failed API call and reports a
 * fixed error-type tag.
 */
package com.ralnetra.android.babycam.rest.exception;

import com.ralnetra.android.babycam.rest.ErrorHandler;

public class ApiException extends Exception {

    /**
     * getErrorType returns this constant whatever error is wrapped.
     */
    public static final String ERROR_TYPE = "api_error_exception";

    private ErrorHandler.ApiError mApiError;

    public ApiException(ErrorHandler.ApiError apiError) {
        mApiError = apiError;
    }

    public String getErrorType(){
        return ERROR_TYPE;
    }

}
