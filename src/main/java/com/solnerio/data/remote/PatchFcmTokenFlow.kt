/*
 * Sends a PATCH request that registers the notification FCM token and reports the result as a flow
 * of Result values. The collector first receives Loading, then exactly one Success or Error. The
 * HTTP status decides which Ktor response exception is thrown, and each catch branch turns it into
 * an ErrorResponse. Where possible the error comes from the decoded response body, and otherwise
 * from the status and exception messages.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.NotificationFcmRequest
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
import io.ktor.client.request.url
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes its client and bearer token from impl, so impl must be set up before this is collected;
 * inline and suspend let it emit straight into the caller's flow.
 */
internal suspend inline fun FlowCollector<Result<Unit>>.emitPatchFcmToken(
    impl: KtorApiInterfaceImpl,
    fcmRequest: NotificationFcmRequest
) {
    // Emitted before the network call so collectors can show a pending state while the request
    // runs.
    emit(Result.Loading())
    val response = try {
        val httpResponse = impl.httpClient.patch {
            url("notification/fcm-token")
            bearerAuth(impl.token)
            setBody(fcmRequest)
        }
        // Map non-2xx statuses to the matching Ktor response exceptions
        when (httpResponse.status.value) {
            in 200..299 -> Unit
            in 300..399 -> throw RedirectResponseException(httpResponse, httpResponse.status.description)
            in 400..499 -> throw ClientRequestException(httpResponse, httpResponse.status.description)
            in 500..599 -> throw ServerResponseException(httpResponse, httpResponse.status.description)
            else -> throw Exception()
        }
        // Reached only for 2xx statuses, because every other status has already thrown.
        val resp = httpResponse.body<Unit?>()
        Result.Success(resp, httpResponse.status.value, httpResponse.status.description)
    } catch (e: InternetConnectivityException) {
        Result.Error(
            ErrorResponse(
                error = Error(
                    statusCode = e.code,
                    message = e.message!!,
                    name = e.message!!
                )
            )
        )
    } catch (e: RedirectResponseException) {
        // 3xx - responses
        try {
            // Tries to read the server's error body as ErrorResponse; if that fails, the fallback
            // keeps the real status, so a 301 with an undecodable body still yields statusCode
            // 301.
            val error: ErrorResponse = e.response.body()
            Result.Error(error)
        } catch (decodeFailure: Exception) {
            Result.Error(
                ErrorResponse(
                    Error(
                        statusCode = e.response.status.value,
                        message = decodeFailure.message ?: e.message,
                        name = e.message
                    )
                )
            )
        }
    } catch (e: ClientRequestException) {
        // 4xx - responses
        try {
            // Same decode-or-fallback pattern: a 404 whose body is not an ErrorResponse yields
            // statusCode 404 with the decode failure's message.
            val error: ErrorResponse = e.response.body()
            Result.Error(error)
        } catch (decodeFailure: Exception) {
            Result.Error(
                ErrorResponse(
                    Error(
                        statusCode = e.response.status.value,
                        message = decodeFailure.message ?: e.message,
                        name = e.message
                    )
                )
            )
        }
    } catch (e: TimeoutException) {
        // Timeouts carry no HTTP status, so they are reported as 500.
        Result.Error(
            ErrorResponse(
                error = Error(
                    statusCode = 500,
                    message = e.message,
                    name = e.localizedMessage ?: ""
                )
            )
        )
    } catch (e: ServerResponseException) {
        // 5xx - responses
        try {
            // Here the fallback covers only NoTransformationFoundException, while the 3xx and 4xx
            // branches catch any exception.
            val error: ErrorResponse = e.response.body()
            Result.Error(error)
        } catch (noTransformation: NoTransformationFoundException) {
            Result.Error(
                ErrorResponse(
                    Error(
                        statusCode = e.response.status.value,
                        message = noTransformation.message!!,
                        name = e.message
                    )
                )
            )
        }
    } catch (e: Exception) {
        // Also catches the bare Exception thrown for statuses outside 200..599, such as 600, which
        // has no message and becomes "Something went wrong!" with statusCode 500.
        Result.Error(
            ErrorResponse(
                error = Error(
                    statusCode = 500,
                    message = e.message ?: "Something went wrong!",
                    name = ""
                )
            )
        )
    }
    // Every path through the try expression produces a value, so exactly one final result follows
    // Loading.
    emit(response)
}
