/*
 * Sends a membership seat purchase as an authenticated POST and reports the outcome to a flow
 * collector as Result values. The collector first gets Loading, then the Success or Error that the
 * try expression produces. Inside the request block, non-2xx statuses are turned into Ktor's
 * redirect, client or server exceptions, so every failure path ends in a catch branch that builds
 * an ErrorResponse. Each branch either reads the server's error body or builds one from the
 * exception and the status code.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.MembershipRequest
import com.solnerio.data.pojo.response_model.membership.MembershipResponse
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
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

/**
 * Reads impl.httpClient and impl.token each time it is called, so both must be ready before the
 * flow is collected.
 */
internal suspend fun FlowCollector<Result<MembershipResponse>>.emitMembershipRequirement(
    impl: KtorApiInterfaceImpl,
    membershipRequest: MembershipRequest
) {
    // Loading goes out before any network work, so collectors can show progress while the request
    // runs.
    emit(Result.Loading())
    // The whole try/catch is one expression, and no branch emits by itself; whichever branch
    // finishes supplies the single result emitted at the end.
    val result: Result<MembershipResponse> = try {
        val response = impl.httpClient
            .post {
                url(
                    "purchase/membership/seats"
                )
                // The token is sent as an Authorization bearer header on this request only.
                bearerAuth(impl.token)
                setBody(membershipRequest)
            }
            .run {
                // Only 2xx counts as success; for example, a 201 yields Success carrying the
                // parsed body, 201 and its status description.
                if (status.value in 200..299) {
                    Result.Success(body<MembershipResponse?>(), status.value, status.description)
                } else {
                    // Throwing here routes each non-2xx status to its matching catch; for example,
                    // a 404 falls in 400..499, becomes a ClientRequestException, and its error
                    // body is then parsed. A status outside 300..599 throws a plain Exception and
                    // reaches the last, generic branch with status 500.
                    when (status.value) {
                        in 300..399 -> throw RedirectResponseException(this, this.status.description)
                        in 400..499 -> throw ClientRequestException(this, this.status.description)
                        in 500..599 -> throw ServerResponseException(this, this.status.description)
                        else -> throw Exception()
                    }
                }
            }
        response
    } catch (e: RedirectResponseException) {
        // 3xx - responses
        try {
            // A redirect body is read as the server's ErrorResponse; if that fails, the fallback
            // records the read error's message, the exception message and the real status code.
            val error = e.response.body<ErrorResponse>()
            Result.Error(
                error
            )
        } catch (transformationException: Exception) { // When the error body cannot be read as ErrorResponse
            Result.Error(
                errorResponse = ErrorResponse(
                    com.solnerio.data.pojo.sharedmodels.error_model.Error(
                        message = transformationException.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: InternetConnectivityException) {
        // Connectivity failures use the exception's own code as the status code, not an HTTP
        // status.
        Result.Error(
            errorResponse = ErrorResponse(
                com.solnerio.data.pojo.sharedmodels.error_model.Error(
                    message = e.message!!,
                    name = e.message!!,
                    statusCode = e.code
                )
            )
        )
    } catch (e: ClientRequestException) {
        // 4xx - responses
        try {
            // As with redirects, the server's own 4xx error body is used when it can be read.
            val error = e.response.body<ErrorResponse>()
            Result.Error(
                errorResponse = error
            )
        } catch (transformationException: Exception) { // When the error body cannot be read as ErrorResponse
            Result.Error(
                errorResponse = ErrorResponse(
                    com.solnerio.data.pojo.sharedmodels.error_model.Error(
                        message = transformationException.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: TimeoutException) {
        // Request timeout has been expired
        Result.Error(
            errorResponse = ErrorResponse(
                com.solnerio.data.pojo.sharedmodels.error_model.Error(
                    message = e.message,
                    name = e.localizedMessage ?: "",
                    statusCode = 500
                )
            )
        )

    } catch (e: ServerResponseException) {
        // 5xx - responses
        try {
            // Server errors also use the body the server sent when it can be read.
            val error = e.response.body<ErrorResponse>()
            Result.Error(
                errorResponse = error
            )
        } catch (transformationException: NoTransformationFoundException) { // When the error body cannot be read as ErrorResponse
            Result.Error(
                errorResponse = ErrorResponse(
                    com.solnerio.data.pojo.sharedmodels.error_model.Error(
                        message = transformationException.message!!,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }

    } catch (e: Exception) {
        // Something Else

        Result.Error(
            errorResponse = ErrorResponse(
                com.solnerio.data.pojo.sharedmodels.error_model.Error(
                    message = e.message ?: "Something went wrong!",
                    name = "",
                    statusCode = 500
                )
            )
        )
    }
    // Emitted once after the try expression settles. Timeouts and unknown failures both report
    // status 500, and the generic Exception catch stays last so that it cannot shadow the specific
    // branches.
    emit(result)
}
