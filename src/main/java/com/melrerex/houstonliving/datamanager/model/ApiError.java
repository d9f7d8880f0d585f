/*
 * Checked exception for API failures, whose four constructors pass message and cause straight to
 * Exception.
 */
package com.melrerex.houstonliving.datamanager.model;

public class ApiError extends Exception {
    public ApiError() {

    }

    public ApiError(String message) {
        super(message);
    }

    public ApiError(String message, Throwable cause) {
        super(message, cause);
    }

    public ApiError(Throwable cause) {
        super(cause);
    }


}
