/*
 * Sends a profile update as a PATCH request and reports progress and outcome as a cold Flow, so
 * each collection repeats the request. It first emits Loading and then one Result built from the
 * response. Non-2xx statuses are thrown as Ktor response exceptions inside the try, so a single
 * catch chain turns every handled failure into Result.Error carrying an ErrorResponse.
 * Connectivity, timeout and other exceptions get a synthesized ErrorResponse instead.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.UserProfileUpdateRequest
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeoutException

fun KtorApiInterfaceImpl.updateUserProfileFlow(updateUserProfileUpdateRequest: UserProfileUpdateRequest): Flow<Result<Unit>> = flow {
    // Loading is emitted before the network call, so collectors see it on every collection, even
    // when the call fails fast.
    emit(Result.Loading())

    val response: Result<Unit> = try {
        val httpResponse = httpClient.patch(urlString = "v2/user/profile") {
            setBody(updateUserProfileUpdateRequest)
            // The bearer token is read from the KtorApiInterfaceImpl receiver at request time.
            bearerAuth(token)
        }

        // Throwing typed exceptions here routes each status range to its own catch block below;
        // for example, a 404 throws ClientRequestException and is handled by that catch.
        when(httpResponse.status.value) {
            in 200..299 -> {
                // The body is read as Unit to match the flow's Result<Unit> type.
                Result.Success(
                    body = httpResponse.body(),
                    code = httpResponse.status.value,
                    message = httpResponse.status.description
                )
            }
            in 300..399 -> {
                throw RedirectResponseException(httpResponse, httpResponse.status.description)
            }
            in 400..499 -> {
                throw ClientRequestException(httpResponse, httpResponse.status.description)
            }
            in 500..599 -> {
                throw ServerResponseException(httpResponse, httpResponse.status.description)
            }
            else -> {
                // A status outside 200..599 throws an Exception with no message, which the last
                // catch turns into "Something went wrong!" with code 500.
                throw Exception()
            }
        }

    } catch (e: RedirectResponseException) {
        // The server's error body is parsed first, and if parsing fails, an ErrorResponse is built
        // from the exception messages and the real HTTP status.
        try {
            Result.Error(errorResponse = e.response.body<ErrorResponse>())
        } catch (exp: Exception) {
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = exp.message ?: e.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: InternetConnectivityException) {
        // The status code here is the exception's own code, not an HTTP status.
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
            Result.Error(errorResponse = e.response.body<ErrorResponse>())
        } catch (exp: Exception) {
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = exp.message ?: e.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: TimeoutException) {
        // Timeouts are reported as status 500, with an empty name when there is no localized
        // message.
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
        } catch (exp: NoTransformationFoundException) {
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = exp.message!!,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: Exception) {
        // This catch comes last so the specific handlers above take precedence.
        Result.Error(
            errorResponse = ErrorResponse(
                error = Error(
                    message = e.message ?: "Something went wrong!",
                    name = "",
                    statusCode = 500
                )
            )
        )
    }

    emit(response)
}
