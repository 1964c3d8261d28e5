/*
 * Fetches the membership add-on list with a GET request and exposes it as a cold Flow that emits a
 * loading state and then the outcome. Response statuses are sorted by range: a 2xx body becomes a
 * success, while 3xx, 4xx and 5xx are thrown as Ktor response exceptions so that one catch chain
 * turns each into an error result. For those error statuses the server's own error body is parsed
 * where possible, with a fallback error built from the exception and status code. Each collection
 * sends a new request.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.membership.MembershipAddonResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.url
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeoutException

/**
 * Extension on KtorApiInterfaceImpl so it can use that class's httpClient; the caller sees Loading
 * before the request starts.
 */
internal fun KtorApiInterfaceImpl.membershipAddonsFlow(): Flow<Result<List<MembershipAddonResponse>>> {
    return flow {
        emit(Result.Loading())
        val result = try {
            val response = httpClient.get{ url("addons") }
            // Picks the branch by numeric status, e.g. 404 falls in 400..499, is thrown as
            // ClientRequestException and is caught further down, where its body is read as
            // ErrorResponse.
            when (response.status.value) {
                in 200..299 -> {
                    // The body is read as a nullable list, and the status code and description go
                    // along with it.
                    Result.Success(
                        response.body<List<MembershipAddonResponse>?>(),
                        response.status.value,
                        response.status.description
                    )
                }
                in 300..399 -> {
                    throw RedirectResponseException(
                        response,
                        response.status.description
                    )
                }
                in 400..499 -> {
                    throw ClientRequestException(
                        response,
                        response.status.description
                    )
                }
                in 500..599 -> {
                    throw ServerResponseException(
                        response,
                        response.status.description
                    )
                }
                else -> {
                    // Statuses outside 200..599, such as a 1xx, reach the final catch; this
                    // exception has no message, so that catch reports "Something went wrong!" with
                    // code 500.
                    throw Exception()
                }
            }
        } catch (e: RedirectResponseException) {
            // Reading the error body can itself fail, so a nested try falls back to the parse
            // error's message plus the original status.
            try {
                Result.Error(
                    errorResponse = e.response.body<ErrorResponse>()
                )
            } catch (transformationException: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = transformationException.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: InternetConnectivityException) {
            // The connectivity exception supplies its own code instead of an HTTP status.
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
            } catch (transformationException: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = transformationException.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: TimeoutException) {
            // A timeout has no HTTP response, so it is reported with a fixed 500.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message,
                        name = e.localizedMessage?: "",
                        statusCode = 500
                    )
                )
            )
        } catch (e: ServerResponseException) {
            try {
                Result.Error(
                    errorResponse = e.response.body<ErrorResponse>()
                )
            } catch (transformationException: NoTransformationFoundException) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = transformationException.message!!,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // This catch must stay last, because Kotlin uses the first matching clause and a
            // general Exception placed earlier would take over every specific case above.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message?: "Something went wrong!",
                        name = "",
                        statusCode = 500
                    )
                )
            )
        }
        // Every branch of the try yields a value, so a single emit sends whichever result was
        // produced.
        emit(result)
    }
}
