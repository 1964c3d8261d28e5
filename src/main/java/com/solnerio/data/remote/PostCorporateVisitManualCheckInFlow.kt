/*
 * Posts a manual check-in for one corporate visit and reports the outcome to a flow collector:
 * first a Loading result, then a Success or Error result. The request supplies the visit id for
 * the path and the optional body, and the api supplies the HTTP client and bearer token. Non-2xx
 * statuses are rethrown as Ktor response exceptions, so one chain of catch clauses turns each
 * failure into an ErrorResponse.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.VisitManualCheckIn
import com.solnerio.data.pojo.request_model.VisitsManualCheckInRequest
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
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

internal class PostCorporateVisitManualCheckInFlow(
    private val api: KtorApiInterfaceImpl,
    private val request: VisitsManualCheckInRequest,
) {
    /**
     * Emits Loading before any network work starts, so observers can show progress while the post
     * is in flight.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Result<Unit>>,
    ) {

        collector.emit(Result.Loading())

        val result = try {
            // The visit id replaces the {id} placeholder; for example, visitId abc gives
            // v2/corporate-visit/abc/manual-checkin.
            val httpResponse = api.httpClient
                .post(
                    "v2/corporate-visit/{id}/manual-checkin".replace(
                        "{id}",
                        request.visitId,
                    ),
                ) {
                    bearerAuth(api.token)
                    // A null check-in sends NullBody. OutgoingContent passes through with no type
                    // info, so no serializer touches it. Any other value is serialized as a
                    // VisitManualCheckIn.
                    when (val visitCheckIn: Any? = request.visitCheckIn) {
                        null -> {
                            body = NullBody
                            bodyType = typeInfo<VisitManualCheckIn>()
                        }

                        is OutgoingContent -> {
                            body = visitCheckIn
                            bodyType = null
                        }

                        else -> {
                            body = visitCheckIn
                            bodyType = typeInfo<VisitManualCheckIn>()
                        }
                    }
                }

            // Map non-2xx responses to Ktor's response exceptions
            val status = httpResponse.status.value
            // Status codes are checked by hand: 302 throws RedirectResponseException, 404 throws
            // ClientRequestException and 503 throws ServerResponseException.
            if (200 > status || status >= 300) {
                if (status in 300 until 400) {
                    throw RedirectResponseException(httpResponse, httpResponse.status.description)
                }
                if (status in 400 until 500) {
                    throw ClientRequestException(httpResponse, httpResponse.status.description)
                }
                if (status in 500 until 600) {
                    throw ServerResponseException(httpResponse, httpResponse.status.description)
                }
                // A status outside 300 to 599, such as 101, falls through to the final catch-all
                // and is reported with status 500.
                throw Exception()
            }

            // The body is read as Unit, so a success carries only the status code and its
            // description.
            val response: Unit = httpResponse.body()

            Result.Success(
                code = httpResponse.status.value,
                message = httpResponse.status.description,
                body = response)
        } catch (e: RedirectResponseException) {
            // The 3xx body is parsed as an ErrorResponse. If parsing throws anything, an Error is
            // built from the parse message (or the exception message) and keeps the real status
            // code.
            try {
                val errorResponse: ErrorResponse = e.response.body()
                Result.Error(errorResponse = errorResponse)
            } catch (transformationError: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = transformationError.message ?: e.message,
                            name = e.message,
                            statusCode = e.response.status.value)
                    )
                )
            }
        } catch (e: InternetConnectivityException) {
            // Connectivity failures keep the exception's own code rather than an HTTP status.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message!!,
                        name = e.message!!,
                        statusCode = e.code)
                )
            )
        } catch (e: ClientRequestException) {
            try {
                val errorResponse: ErrorResponse = e.response.body()
                Result.Error(errorResponse = errorResponse)
            } catch (transformationError: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = transformationError.message ?: e.message,
                            name = e.message,
                            statusCode = e.response.status.value)
                    )
                )
            }
        } catch (e: TimeoutException) {
            // Timeouts have no HTTP response, so they are reported with status 500.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message,
                        name = e.localizedMessage ?: "",
                        statusCode = 500)
                )
            )
        } catch (e: ServerResponseException) {
            // Unlike the 3xx and 4xx branches, this one falls back to a built Error only for
            // NoTransformationFoundException.
            try {
                val errorResponse: ErrorResponse = e.response.body()
                Result.Error(errorResponse = errorResponse)
            } catch (transformationError: NoTransformationFoundException) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = transformationError.message!!,
                            name = e.message,
                            statusCode = e.response.status.value)
                    )
                )
            }
        } catch (e: Exception) {
            // This clause is last so that the specific handlers above take precedence. It gives a
            // default message when the exception has none.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message ?: "Something went wrong!",
                        name = "",
                        statusCode = 500)
                )
            )
        }

        // The result is emitted once, after the try expression has produced either a Success or an
        // Error.
        collector.emit(result)
    }
}
