/*
 * Models a call's state as loading, success with a nullable body, status code and message, or an
 * error carrying an ErrorResponse.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse

sealed class Result<out T> {
    data class Loading<out T>(val isLoading: Boolean = true) : Result<T>()
    data class Success<out T>(val body: T?, val code: Int, val message: String) : Result<T>()
    data class Error<out T>(val errorResponse: ErrorResponse) : Result<T>()
}
