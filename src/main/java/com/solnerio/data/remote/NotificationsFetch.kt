/*
 * Fetches the user's notifications and reports progress through a flow collector. It emits a
 * loading state first, then sends one GET request using the client and token from impl. A 2xx
 * reply becomes a success holding the parsed list. Other status codes are turned into Ktor
 * response exceptions inside the try, and the catch clauses map each one to an error result. When
 * a reply body cannot be read as an ErrorResponse, the error is built by hand from the exception
 * details.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.other.Notification
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

suspend fun FlowCollector<Result<List<Notification>>>.fetchNotifications(
    impl: KtorApiInterfaceImpl
) = with(impl){
    // Loading is emitted before any network work so a collector sees it first; the outcome follows
    // as a second emission.
    emit(Result.Loading())
    val response: Result<List<Notification>> = try {
        // httpClient and token resolve against impl through the enclosing with block.
        val result: HttpResponse = httpClient.request {
            url("notifications")
            bearerAuth(token)
            method = HttpMethod.Get
        }
        // Status codes outside 200..599, such as 101, reach the else branch and end up in the
        // generic catch with statusCode 500.
        when (result.status.value) {
            in 200..299 -> Result.Success(
                body = result.body(),
                code = result.status.value,
                message = result.status.description
            )

            in 300..399 -> {
                throw RedirectResponseException(result, result.status.description)
            }

            in 400..499 -> {
                throw ClientRequestException(result, result.status.description)
            }

            in 500..599 -> {
                throw ServerResponseException(result, result.status.description)
            }

            else -> throw Exception()
        }
    } catch (e: RedirectResponseException) {
        // Tries to read the redirect body as an ErrorResponse, and builds one from the exception
        // if that read fails.
        try {
            Result.Error(e.response.body<ErrorResponse>())
        } catch (transformError: Exception) {
            Result.Error(
                ErrorResponse(
                    Error(
                        message = transformError.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: InternetConnectivityException) {
        // Keeps the connectivity exception's own code instead of a fixed status.
        Result.Error(
            ErrorResponse(
                Error(
                    message = e.message!!,
                    name = e.message!!,
                    statusCode = e.code
                )
            )
        )
    } catch (e: ClientRequestException) {
        // Example: a 404 whose body isn't an ErrorResponse produces an Error holding the parse
        // failure message, the exception message as name, and statusCode 404.
        try {
            Result.Error(e.response.body())
        } catch (transformError: Exception) {
            Result.Error(
                ErrorResponse(
                    Error(
                        message = transformError.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: TimeoutException) {
        // A timeout has no HTTP status, so it is reported as 500.
        Result.Error(
            ErrorResponse(
                Error(
                    message = e.message,
                    name = e.localizedMessage ?: "",
                    statusCode = 500
                )
            )
        )
    } catch (e: ServerResponseException) {
        try {
            Result.Error(e.response.body())
        } catch (transformError: NoTransformationFoundException) {
            Result.Error(
                ErrorResponse(
                    Error(
                        message = transformError.message!!,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: Exception) {
        // This clause must stay last, because a general Exception clause placed earlier would
        // catch the specific exception types first.
        Result.Error(
            ErrorResponse(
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
