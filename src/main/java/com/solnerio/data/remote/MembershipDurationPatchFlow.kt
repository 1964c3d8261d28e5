/*
 * Sends a PATCH that changes a membership's duration and reports progress through a flow
 * collector, first as a loading state and then as the outcome. The response status is routed by
 * range, and non-2xx statuses are rethrown as Ktor response exceptions. The catch clauses below
 * then map each failure kind into an ErrorResponse. For 3xx, 4xx and 5xx they first try to decode
 * the server's own error body, and build an error themselves when decoding fails. Connectivity,
 * timeout and all other exceptions become errors with fixed or message-derived fields.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.MembershipDuration
import com.solnerio.data.pojo.request_model.MembershipDurationRequest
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
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

/**
 * The membership id fills the path template, so for example membershipId "42" yields
 * purchase/membership/42/duration, and api.token is sent as the bearer credential.
 */
internal suspend fun FlowCollector<Result<Unit>>.emitPatchMembershipDuration(
    api: KtorApiInterfaceImpl,
    request: MembershipDurationRequest,
) {
    // Loading is emitted before any network work so that collectors can show progress while the
    // request is pending.
    emit(Result.Loading())
    val result: Result<Unit> = try {
        val response = api.httpClient.patch("purchase/membership/{id}/duration".replace("{id}", request.membershipId)) {
            bearerAuth(api.token)
            // Only the duration value goes in the body, because the id already travels in the
            // path.
            setBody(MembershipDuration(request.membershipDuration.duration))
        }
        // Non-2xx statuses are rethrown as Ktor response exceptions and mapped below.
        when (response.status.value) {
            in 200..299 -> Result.Success(
                body = response.body(),
                code = response.status.value,
                message = response.status.description
            )

            in 300..399 -> throw RedirectResponseException(
                response = response,
                cachedResponseText = response.status.description
            )

            in 400..499 -> throw ClientRequestException(
                response = response,
                cachedResponseText = response.status.description
            )

            in 500..599 -> throw ServerResponseException(
                response = response,
                cachedResponseText = response.status.description
            )

            else -> throw Exception()
        }
    } catch (e: RedirectResponseException) {
        // The redirect body is decoded as an ErrorResponse; if that throws any exception, an error
        // is built from the transform message and the HTTP status, such as 301.
        try {
            Result.Error(
                errorResponse = e.response.body())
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
    } catch (e: InternetConnectivityException) {
        // The connectivity exception's own code is used as the status code here, not an HTTP
        // status.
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
        // This is the same decode-then-fallback as for redirects, applied to 4xx responses such as
        // 404.
        try {
            Result.Error(
                errorResponse = e.response.body())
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
        // A timeout is reported with status code 500, and with an empty name when there is no
        // localized message.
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
        // Here only a NoTransformationFoundException leads to the built error, whereas the 3xx and
        // 4xx branches fall back on any Exception.
        try {
            Result.Error(
                errorResponse = e.response.body())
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
    } catch (e: Exception) {
        // This catch-all also receives the plain Exception thrown for statuses outside 200..599,
        // and reports it as 500 with a default message when none is present.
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
    // The mapped result is emitted once, after all branches have run, so collectors see Loading
    // followed by a single outcome.
    emit(result)
}
