/*
 * Fetches a membership summary over HTTP and reports the outcome to a flow collector as Result
 * values. It emits Loading first, then a single Success or Error. A 2xx status parses the body
 * into MembershipSummaryResponse. Other statuses are raised as Ktor response exceptions, and the
 * catch chain turns each exception kind into an ErrorResponse.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.membership.MembershipSummaryResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs as a suspend extension on KtorApiInterfaceImpl, using its httpClient and token, so it must
 * be called from a coroutine that owns the collector.
 */
internal suspend inline fun KtorApiInterfaceImpl.membershipSummaryFlow(
    membershipId: String,
    collector: FlowCollector<Result<MembershipSummaryResponse>>
) {
    // Loading is emitted before the request starts, so collectors can show progress while the call
    // suspends.
    collector.emit(Result.Loading())

    val result = try {
        // The membership id replaces the placeholder unchanged; for example "42" gives
        // "purchase/membership/42/summary".
        val response = httpClient.get("purchase/membership/{id}/summary".replace("{id}", membershipId)) {
            bearerAuth(token)
        }
        // Non-2xx statuses are rethrown as response exceptions and mapped by the handlers below
        when (response.status.value) {
            in 200..299 -> Result.Success<MembershipSummaryResponse>(
                body = response.body<MembershipSummaryResponse?>(),
                code = response.status.value,
                message = response.status.description
            )

            in 300..399 -> throw RedirectResponseException(response, response.status.description)
            in 400..499 -> throw ClientRequestException(response, response.status.description)
            in 500..599 -> throw ServerResponseException(response, response.status.description)

            else -> throw Exception()
        }
    } catch (e: RedirectResponseException) {
        // For a 3xx, the server's own error body is used when it parses as ErrorResponse.
        try {
            Result.Error<MembershipSummaryResponse>(errorResponse = e.response.body<ErrorResponse>())
        } catch (ex: Exception) {
            // If parsing fails, the parse message becomes the error message, and the redirect
            // exception's message and status code fill the other fields.
            Result.Error<MembershipSummaryResponse>(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = ex.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                ))
        }
    } catch (e: InternetConnectivityException) {
        // For a connectivity failure, the exception's own code is used as the status code.
        Result.Error<MembershipSummaryResponse>(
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
            // For a 4xx, the same two-step mapping as for redirects applies: the parsed error body
            // first, and a built Error as the fallback.
            Result.Error<MembershipSummaryResponse>(errorResponse = e.response.body<ErrorResponse>())
        } catch (ex: Exception) {
            Result.Error<MembershipSummaryResponse>(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = ex.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                ))
        }
    } catch (e: TimeoutException) {
        // A timeout has no HTTP response, so it is reported as status 500 with an empty name when
        // there is no localized message.
        Result.Error<MembershipSummaryResponse>(
            errorResponse = ErrorResponse(
                error = Error(
                    message = e.message,
                    name = e.localizedMessage ?: "",
                    statusCode = 500
                )
            )
        )
    } catch (e: ServerResponseException) {
        // For a 5xx, the fallback Error is built only when the body has no ErrorResponse
        // transformation.
        try {
            Result.Error<MembershipSummaryResponse>(
                errorResponse = e.response.body<ErrorResponse>())
        } catch (ex: NoTransformationFoundException) {
            Result.Error<MembershipSummaryResponse>(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = ex.message!!,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                ))
        }
    } catch (e: Exception) {
        // Statuses outside 200..599 (for example 102) reach here through the plain Exception() and
        // become status 500 with "Something went wrong!".
        Result.Error<MembershipSummaryResponse>(
            errorResponse = ErrorResponse(
                error = Error(
                    message = e.message ?: "Something went wrong!",
                    name = "",
                    statusCode = 500
                )
            )
        )
    }

    // Exactly one terminal value follows Loading, whichever branch produced it.
    collector.emit(result)
}
