/*
 * Deletes the signed-in user's account with an authenticated HTTP DELETE and reports progress
 * through the flow collector: it emits a loading state first, then one success or error result.
 * Statuses outside 2xx are turned into Ktor response exceptions so that the catch blocks can map
 * every failure to an ErrorResponse. The server's own error body is preferred, and one built from
 * the exception is the fallback.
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
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.delete
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

/**
 * Being an inline suspend extension on FlowCollector, it must run inside a flow builder; the
 * caller supplies the HTTP client and bearer token through api.
 */
internal suspend inline fun FlowCollector<Result<Unit>>.deleteUserAccountFlow(api: KtorApiInterfaceImpl) {
    emit(Result.Loading())
    val result: Result<Unit> = try {
        val response = api.httpClient.delete("user/delete") {
            bearerAuth(api.token)
        }
        // Non-2xx statuses are mapped to Ktor's response exceptions
        val status = response.status.value
        // Example: 204 passes through, 302 becomes a redirect exception, 404 a client exception,
        // 503 a server exception; a status such as 700 falls to the plain Exception and ends up
        // with status code 500.
        if (status < 200 || status >= 300) {
            if (status in 300 until 400) {
                throw RedirectResponseException(response, response.status.description)
            }
            if (status in 400 until 500) {
                throw ClientRequestException(response, response.status.description)
            }
            if (status in 500 until 600) {
                throw ServerResponseException(response, response.status.description)
            }
            throw Exception()
        }
        // The body is read as Unit, since the call carries no payload.
        Result.Success(
            body = response.call.body(),
            code = response.status.value,
            message = response.status.description
        )
    } catch (e: RedirectResponseException) {
        // The server's body is parsed as an ErrorResponse; if that fails, one is built from the
        // parse error's message and the exception's message, keeping the real status code.
        try {
            Result.Error(errorResponse = e.response.call.body<ErrorResponse>())
        } catch (transformError: Exception) {
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = transformError.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: ClientRequestException) {
        try {
            Result.Error(errorResponse = e.response.call.body<ErrorResponse>())
        } catch (transformError: Exception) {
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = transformError.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: TimeoutException) {
        // A timeout has no response, so status 500 is assigned.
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
        // Same body-first mapping as for redirects and client errors, with the server's status
        // kept.
        try {
            Result.Error(errorResponse = e.response.call.body<ErrorResponse>())
        } catch (transformError: NoTransformationFoundException) {
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = transformError.message!!,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: InternetConnectivityException) {
        // The exception's message serves as both message and name, paired with the exception's own
        // code.
        Result.Error(errorResponse = ErrorResponse(error = Error(e.message!!, e.message!!, e.code)))
    } catch (e: Exception) {
        // Any other failure, including an out-of-range status, becomes 500 with a default message
        // when none exists.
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
    // Each branch yields a value, so one result is always emitted after loading.
    emit(result)
}
