/*
 * Sends a corporate MrCr booking with a POST request and reports the outcome through a flow
 * collector: a loading result first, then one success or error result. Non-2xx statuses are turned
 * into the matching Ktor exception, and each catch branch turns it into an ErrorResponse. It
 * prefers the server's own error body and builds one from the status and exception text when that
 * body can't be read. Connectivity, timeout and any other failures also become error results
 * instead of escaping to the collector.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.CorporateMrCrBookingRequest
import com.solnerio.data.pojo.response_model.ml_mrcr.PatchCorporateMrCrBookingResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode

import java.util.concurrent.TimeoutException

import kotlinx.coroutines.flow.FlowCollector

// corporate/booking/{membershipId}/mrcr/{employeeId}
suspend fun KtorApiInterfaceImpl.postMrCrCorporateBookingFlow(
    flowCollector: FlowCollector<Result<PatchCorporateMrCrBookingResponse>>,
    body: CorporateMrCrBookingRequest
) {
    // Loading goes out before any network work, so collectors can show progress while the request
    // runs.
    flowCollector.emit(Result.Loading())
    // The outcome is computed first and emitted once, outside the error handling
    val result: Result<PatchCorporateMrCrBookingResponse> = try {
        val client = httpClient
        // Both placeholders are filled from the request, e.g. membershipId "m1" and employeeId
        // "e7" give "corporate/booking/m1/mrcr/e7".
        val url =
            "corporate/booking/{membershipId}/mrcr/{employeeId}".replace(
                "{membershipId}",
                body.membershipId
            ).replace("{employeeId}", body.employeeId)
        val response = client.post {
            url(url)
            // Only the nested booking object is sent as the body; the two ids travel in the path
            // alone.
            setBody(body.corporateMrCrBooking)
            // The token comes from the KtorApiInterfaceImpl receiver.
            bearerAuth(token)
        }
        // 2xx is parsed as the response type, and every other range is thrown on purpose so the
        // catch blocks below shape it. A status outside 200..599 throws a plain Exception and
        // lands in the last catch as a 500.
        when (response.status.value) {
            in 200..299 -> Result.Success(
                response.body<PatchCorporateMrCrBookingResponse?>(),
                response.status.value,
                response.status.description
            )
            in 300..399 -> throw RedirectResponseException(response, response.status.description)
            in 400..499 -> throw ClientRequestException(response, response.status.description)
            in 500..599 -> throw ServerResponseException(response, response.status.description)
            else -> throw Exception()
        }
    } catch (exception: InternetConnectivityException) {
        // A connectivity failure uses its message as both name and message, and carries the
        // exception's own code.
        Result.Error(
            ErrorResponse(
                Error(
                    message = exception.message!!,
                    name = exception.message!!,
                    statusCode = exception.code
                )
            )
        )
    } catch (exception: RedirectResponseException) {
        // The server's error body is used when it parses; otherwise the parse failure's message
        // and the original status code fill in.
        try {
            Result.Error(
                exception.response.body<ErrorResponse>()
            )
        } catch (e: Exception) {
            Result.Error(
                ErrorResponse(
                    Error(
                        message = e.message,
                        name = exception.message,
                        statusCode = exception.response.status.value)
                )
            )
        }
    } catch (exception: ClientRequestException) {
        try {
            Result.Error(exception.response.body<ErrorResponse>())
        } catch (e: Exception) {
            Result.Error(
                ErrorResponse(
                    Error(
                        message = e.message,
                        name = exception.message,
                        statusCode = exception.response.status.value)
                )
            )
        }
    } catch (exception: ServerResponseException) {
        try {
            Result.Error(
                exception.response.body<ErrorResponse>()
            )
        } catch (e: NoTransformationFoundException) {
            // Unlike the 3xx and 4xx branches, only NoTransformationFoundException falls back
            // here.
            Result.Error(
                ErrorResponse(
                    Error(
                        message = e.message!!,
                        name = exception.message,
                        statusCode = exception.response.status.value)
                )
            )
        }
    } catch (exception: TimeoutException) {
        // A timeout has no HTTP status, so 500 is reported, with an empty name when there is no
        // localized message.
        Result.Error(
            ErrorResponse(
                Error(
                    message = exception.message,
                    name = exception.localizedMessage ?: "",
                    statusCode = HttpStatusCode.InternalServerError.value)
            )
        )
    } catch (e: Exception) {
        // Any other failure gets a default message and status 500.
        Result.Error(
            ErrorResponse(
                Error(
                    message = (e.message ?: "Something went wrong!"),
                    name = "",
                    statusCode = HttpStatusCode.InternalServerError.value
                )
            )
        )
    }
    flowCollector.emit(result)
}
