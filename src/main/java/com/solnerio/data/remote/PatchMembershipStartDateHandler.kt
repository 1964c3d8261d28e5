/*
 * Sends a PATCH that sets a membership's start date and reports progress to a flow collector:
 * first a Loading result, then one Success or Error result. Statuses outside 2xx are turned into
 * Ktor response exceptions, so every failure ends up in the catch chain. There, an ErrorResponse
 * parsed from the server's body is preferred, and a locally built one is the fallback. The handler
 * holds only the client wrapper and the request it was given when constructed.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.MembershipStartDateRequest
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
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

internal class PatchMembershipStartDateHandler(
    private val impl: KtorApiInterfaceImpl,
    private val request: MembershipStartDateRequest
) {

    /**
     * Emits exactly two values per call, Loading before any network work and the outcome
     * afterwards, so collectors can show progress and then replace it.
     */
    suspend operator fun invoke(collector: FlowCollector<Result<Unit>>) {
        collector.apply {
            emit(Result.Loading())
            val response = try {
                // The {id} placeholder is filled by plain string replacement with membershipId,
                // and the path is resolved against whatever base URL the shared client is
                // configured with.
                val httpRequest = impl.httpClient.patch("purchase/membership/{id}/date".replace(
                    "{id}", request.membershipId)) {
                    // The token is read from impl at each call, so a token refreshed between calls
                    // is picked up.
                    bearerAuth(impl.token)
                    setBody(request.membershipStartDate)
                }

                // Non-2xx statuses are turned into the matching Ktor exceptions
                when (httpRequest.status.value) {
                    in 200..299 -> Unit
                    in 300..399 -> throw RedirectResponseException(httpRequest, httpRequest.status.description)
                    in 400..499 -> throw ClientRequestException(httpRequest, httpRequest.status.description)
                    in 500..599 -> throw ServerResponseException(httpRequest, httpRequest.status.description)
                    else -> throw Exception()
                }

                // The body is read as Unit, so any success payload is discarded and only the
                // status code and description are kept.
                Result.Success<Unit>(
                    body = httpRequest.body(),
                    code = httpRequest.status.value,
                    message = httpRequest.status.description)
            } catch (e: RedirectResponseException) {
                try {
                    // Tries the server's own error format first; a 3xx whose body isn't an
                    // ErrorResponse falls to the handcrafted error below.
                    Result.Error(e.response.body<ErrorResponse>())
                } catch (parseError: Exception) {
                    // The parse failure's message is preferred over the response exception's
                    // message, and the real HTTP status is kept.
                    Result.Error(
                        ErrorResponse(
                            Error(
                                message = parseError.message ?: e.message,
                                name = e.message,
                                statusCode = e.response.status.value)
                        )
                    )
                }
            } catch (e: InternetConnectivityException) {
                // Connectivity failures carry their own code from the exception instead of an HTTP
                // status.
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
                try {
                    Result.Error(
                        e.response.body<ErrorResponse>()
                    )
                } catch (parseError: Exception) {
                    Result.Error(
                        ErrorResponse(
                            Error(
                                message = parseError.message ?: e.message,
                                name = e.message,
                                statusCode = e.response.status.value)
                        )
                    )
                }
            } catch (e: TimeoutException) {
                // A timeout has no response, so it is reported with a fixed 500 status.
                Result.Error(
                    ErrorResponse(
                        Error(
                            message = e.message,
                            name = e.localizedMessage ?: "",
                            statusCode = 500)
                    )
                )
            } catch (e: ServerResponseException) {
                try {
                    val body = e.response.body<ErrorResponse>()
                    Result.Error(body)
                } catch (parseError: NoTransformationFoundException) {
                    Result.Error(
                        ErrorResponse(
                            Error(
                                message = parseError.message!!,
                                name = e.message,
                                statusCode = e.response.status.value)
                        )
                    )
                }
            } catch (e: Exception) {
                // Also catches the bare Exception thrown for statuses outside 200..599; it has no
                // message, so the default text is used.
                Result.Error(
                    ErrorResponse(
                        Error(
                            message = e.message ?: "Something went wrong!",
                            name = "",
                            statusCode = 500)
                    )
                )
            }

            // Runs only when the chain produced a Result; an exception escaping a catch block
            // skips this emit.
            emit(response)
        }
    }
}
