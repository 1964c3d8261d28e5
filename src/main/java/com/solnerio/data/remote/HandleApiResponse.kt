/*
 * Wraps a suspend HTTP call in a cold Flow that first emits Result.Loading and then one Success or
 * Error value. A 2xx status is deserialized into T. A 3xx, 4xx or 5xx status is rethrown as the
 * matching Ktor exception so that it reaches the catch chain below. There the server's
 * ErrorResponse body is parsed, or a fallback ErrorResponse is built from the exception and status
 * code. Connectivity failures, timeouts and other exceptions are also turned into Error values, so
 * collectors receive them as data.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Being inline and reified lets body<T?>() resolve T at runtime, and crossinline is required
 * because getResult is invoked inside the flow builder's lambda.
 */
inline fun <reified T> handleApiResponse(crossinline getResult: suspend () -> HttpResponse): Flow<Result<T>> {
    return flow {
        emit(Result.Loading())
        val result = try {
            val response = getResult()
            // Each status band is handled here; for example, 404 falls in 400..499, throws
            // ClientRequestException and ends in that catch block. A code outside 200..599 throws
            // a plain Exception and is reported by the final catch as statusCode 500.
            when (response.status.value) {
                in 200..299 -> {
                    // Because the body is read as nullable T, a success can carry null alongside
                    // the numeric code and the status description.
                    Result.Success(
                        response.body<T?>(),
                        response.status.value,
                        response.status.description
                    )
                }

                in 300..399 -> throw RedirectResponseException(
                    response,
                    response.status.description
                )

                in 400..499 -> throw ClientRequestException(
                    response,
                    response.status.description
                )

                in 500..599 -> throw ServerResponseException(
                    response,
                    response.status.description
                )

                else -> throw Exception()
            }
        } catch (e: RedirectResponseException) {
            // Tries the server's own error payload first.
            try {
                Result.Error(
                    errorResponse = e.response.body<ErrorResponse>()
                )
            } catch (parseError: Exception) {
                // Runs when parsing that payload fails; it keeps the real status code and prefers
                // the parser's message, falling back to the exception message.
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = parseError.message ?: e.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: InternetConnectivityException) {
            // Connectivity failures have no HTTP response, so the exception's own code is used as
            // statusCode.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message!!,
                        name = e.message!!,
                        statusCode = e.code
                    )
                )
            )
        } catch (e: ClientRequestException) {
            try {
                Result.Error(
                    errorResponse = e.response.body<ErrorResponse>()
                )
            } catch (parseError: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = parseError.message ?: e.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: TimeoutException) {
            // A timeout has no response either, so it is reported with a fixed 500.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message,
                        name = e.localizedMessage ?: "",
                        statusCode = 500
                    )
                )
            )
        } catch (e: ServerResponseException) {
            try {
                Result.Error(
                    errorResponse = e.response.body<ErrorResponse>()
                )
            } catch (transformationError: NoTransformationFoundException) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = transformationError.message!!,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // Catches anything not matched above, including the out-of-range status case, and
            // substitutes a default message when e.message is null.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message ?: "Something went wrong!",
                        name = "",
                        statusCode = 500 //for UNKNOWN exceptions
                    )
                )
            )
        }

        // The result is emitted once, after the try/catch has produced it, so it always follows
        // the Loading emission.
        emit(result)
    }
}
