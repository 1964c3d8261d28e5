/*
 * Fetches one roster's details over HTTP and exposes the outcome as a cold flow of Result values:
 * a Loading value first, then a single Success or Error. The extension uses the receiver's
 * httpClient and token. Non-2xx statuses are turned into Ktor response exceptions by hand. The
 * catch chain then converts each exception into an ErrorResponse, so failures reach collectors as
 * data. Nothing is sent until the flow is collected, and each collection sends its own request.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.roster.RosterDetailResponse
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
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeoutException

suspend fun KtorApiInterfaceImpl.getRosterDetailResponseFlow(
    rosterId: String
): Flow<Result<RosterDetailResponse>> {
    // The request runs inside the flow builder, so every collector triggers a separate GET.
    return flow {
        emit(Result.Loading())

        val result: Result<RosterDetailResponse> = try {
            // The path template is filled by plain substitution; for example, rosterId "r42" gives
            // "rosters/r42/details".
            val response: HttpResponse = httpClient.get(
                "rosters/{id}/details".replace("{id}", rosterId)
            ) {
                bearerAuth(
                    token
                )
            }
            // The status is checked explicitly so that every non-2xx range ends up in a typed
            // catch below. For example, 404 throws ClientRequestException, and that handler tries
            // to decode the server's ErrorResponse. Codes outside 200..599 throw a bare Exception,
            // which the final catch reports as 500.
            when (response.status.value) {
                in 200..299 -> {
                    Result.Success(
                        body = response.body<RosterDetailResponse>(),
                        code = response.status.value,
                        message = response.status.description
                    )
                }
                in 300..399 -> throw RedirectResponseException(response, response.status.description)
                in 400..499 -> throw ClientRequestException(response, response.status.description)
                in 500..599 -> throw ServerResponseException(
                    response,
                    response.status.description
                )
                else -> throw Exception()
            }
        } catch (e: RedirectResponseException) {
            // A 3xx reply is first read as the server's own ErrorResponse. If decoding fails, an
            // Error is built from the decode message, or the redirect message, plus the real
            // status code.
            try {
                Result.Error(e.response.body<ErrorResponse>())
            } catch (decodeException: Exception) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = decodeException.message ?: e.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: InternetConnectivityException) {
            // Connectivity failures keep the exception's own code as statusCode instead of an HTTP
            // status.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = e.message!!,
                        name = e.message!!,
                        statusCode = e.code
                    )
                )
            )
        } catch (e: ClientRequestException) {
            try {
                Result.Error(e.response.body<ErrorResponse>())
            } catch (decodeException: Exception) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = decodeException.message ?: e.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: TimeoutException) {
            // A timeout has no HTTP status, so it is reported with 500.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = e.message,
                        name = e.localizedMessage ?: "",
                        statusCode = HttpStatusCode.InternalServerError.value
                    )
                )
            )
        } catch (e: ServerResponseException) {
            try {
                // For 5xx the server's error body is preferred, and the fallback keeps the actual
                // status, such as 503.
                Result.Error(e.response.body<ErrorResponse>())
            } catch (transformationException: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = transformationException.message!!,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // This catch-all also receives decode failures of a 2xx body, reporting them as 500
            // with an empty name.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = e.message ?: "Something went wrong!",
                        name = "",
                        statusCode = HttpStatusCode.InternalServerError.value
                    )
                )
            )
        }

        // Emitted outside the try, so collectors see Loading followed by exactly one terminal
        // Success or Error.
        emit(result)
    }
}
