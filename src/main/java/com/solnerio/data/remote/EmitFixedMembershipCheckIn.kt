/*
 * Posts a manual membership check-in from inside a Flow, emitting Loading first and then exactly
 * one Success or Error result. The request's membershipId fills the path, the token is sent as
 * bearer auth, and the check-in payload becomes the body. Any status outside 2xx is turned into a
 * Ktor response exception inside the try, so each failure, HTTP or not, is handled by one catch
 * branch that builds an ErrorResponse. The HTTP error branches first try to read the server's own
 * ErrorResponse body and build a local one if that fails.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.MembershipManualCheckInRequest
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
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
suspend fun FlowCollector<Result<Unit>>.emitFixedMembershipCheckIn(
    impl: KtorApiInterfaceImpl,
    request: MembershipManualCheckInRequest,
) {
    emit(Result.Loading())
            emit(
            try {
                // For example, membershipId "42" gives the path v2/membership/42/visit.
                val response = impl.httpClient.post(
                    "v2/membership/{membershipId}/visit".replace("{membershipId}", request.membershipId)
                ) {
                    bearerAuth(impl.token)
                    setBody(request.membershipCheckIn)
                }
                // Only 2xx responses are treated as success
                when (response.status.value) {
                    in 200..299 -> Unit
                    in 300..399 -> throw RedirectResponseException(response, response.status.description)
                    in 400..499 -> throw ClientRequestException(response, response.status.description)
                    in 500..599 -> throw ServerResponseException(response, response.status.description)
                    else -> throw Exception()
                }
                // Success carries the deserialized body together with the numeric status and its
                // description.
                Result.Success(
                    body = response.body(),
                    code = response.status.value,
                    message = response.status.description
                )
            } catch (e: RedirectResponseException) {
                //3xx - responses
                Result.Error(errorResponse = try { e.response.body<ErrorResponse>() } catch (ex: Exception) {
                    // The fallback is used when the 3xx body cannot be read as ErrorResponse; it
                    // keeps the real status code and prefers the parse failure's message.
                    ErrorResponse(error = Error(message = ex.message ?: e.message, name = e.message, statusCode = e.response.status.value))
                })
            } catch (e: InternetConnectivityException) {
                // A connectivity failure supplies both message and name from the same text, and
                // its own code becomes statusCode.
                Result.Error(
                    errorResponse = ErrorResponse(error = Error(
                        message = e.message!!,
                        name = e.message!!,
                        statusCode = e.code
                    ))
                )
            } catch (e: ClientRequestException) {
                //4xx - responses
                Result.Error(errorResponse = try { e.response.body<ErrorResponse>() } catch (ex: Exception) {
                    // For example, a 404 whose body is not an ErrorResponse yields an Error with
                    // statusCode 404.
                    ErrorResponse(error = Error(message = ex.message ?: e.message, name = e.message, statusCode = e.response.status.value))
                })
            } catch (e: TimeoutException) {
                // Timeouts have no HTTP status, so they are reported with statusCode 500.
                Result.Error(errorResponse = ErrorResponse(error = Error(
                    message = e.message,
                    name = e.localizedMessage.orEmpty(),
                    statusCode = 500
                )))
            } catch (e: ServerResponseException) {
                //5xx - responses
                try {
                    // The 5xx body is read directly as the error payload.
                    Result.Error(errorResponse = e.response.body())
                } catch (ex: NoTransformationFoundException) {
                    // When no converter can produce an ErrorResponse, the real 5xx status is still
                    // kept.
                    Result.Error(errorResponse = ErrorResponse(error = Error(
                        message = ex.message!!,
                        name = e.message,
                        statusCode = e.response.status.value
                    )))
                }
            } catch (e: Exception) {
                // This branch catches every other failure, including a status outside 200..599,
                // which reaches it as a bare Exception, and reports statusCode 500.
                Result.Error(
                    errorResponse = ErrorResponse(error = Error(
                        message = e.message ?: "Something went wrong!",
                        name = "",
                        statusCode = 500
                    ))
                )
            }
            )
}
