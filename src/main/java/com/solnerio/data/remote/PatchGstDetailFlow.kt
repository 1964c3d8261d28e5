/*
 * Sends a PATCH request to update GST details and reports progress to a flow collector as Result
 * values. Collectors first receive Result.Loading, then one Result.Success or Result.Error. A
 * non-2xx status is turned into a Ktor response exception inside the request block, so status
 * handling and transport failures both end in the catch clauses. Each catch clause converts its
 * failure into an ErrorResponse, using the server's error body where it can be read.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.GSTUpdateRequest
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

suspend fun FlowCollector<Result<Unit>>.patchGstDetailFlow(
    httpClient: HttpClient,
    token: String,
    gstUpdateRequest: GSTUpdateRequest
) {
    // Loading is emitted before any network work starts, so the UI can show progress until the
    // second emit delivers the outcome.
    emit(
        Result.Loading()
    )
    emit(
        run<Result<Unit>> {
            try {
                // The update request is sent as the body, and the token is sent as a bearer
                // Authorization header.
                val response = httpClient.patch(
                    urlString = "v3/gst/update"
                ) {
                    setBody(gstUpdateRequest)
                    bearerAuth(token)
                }.also {
                    // Any non-2xx status is turned into the matching Ktor response exception
                    if (it.status.value !in (200..299)) {
                        // For example, 404 falls in 400..499 and becomes a ClientRequestException.
                        // A status outside 300..599, such as 600, throws a plain Exception that
                        // ends in the final catch with statusCode 500.
                        when (it.status.value) {
                            in 300..399 -> {
                                throw RedirectResponseException(it, it.status.description)
                            }

                            in 400..499 -> {
                                throw ClientRequestException(it, it.status.description)
                            }

                            in 500..599 -> {
                                throw ServerResponseException(it, it.status.description)
                            }

                            else -> {
                                throw Exception()
                            }
                        }
                    }
                }
                // Reached only for 200..299, because every other status has already thrown.
                Result.Success(
                    body = response.body(),
                    code = response.status.value,
                    message = response.status.description
                )
            } catch (e: RedirectResponseException) {
                // The server's error body is read as an ErrorResponse first. If reading it fails,
                // an ErrorResponse is built from the failure message and the response status.
                try {
                    Result.Error(errorResponse = e.response.body())
                } catch (transformException: Exception) {
                    Result.Error(
                        errorResponse = ErrorResponse(
                            error = Error(
                                message = transformException.message,
                                name = e.message,
                                statusCode = e.response.status.value)
                        )
                    )
                }
            } catch (e: InternetConnectivityException) {
                // Connectivity failures keep their own code, not an HTTP status.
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
                try {
                    Result.Error(errorResponse = e.response.body())
                } catch (transformException: Exception) {
                    Result.Error(
                        errorResponse = ErrorResponse(
                            error = Error(
                                message = transformException.message,
                                name = e.message,
                                statusCode = e.response.status.value)
                        )
                    )
                }
            } catch (e: TimeoutException) {
                // Timeouts have no HTTP response, so statusCode 500 is reported.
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
                try {
                    Result.Error(errorResponse = e.response.body())
                } catch (transformException: NoTransformationFoundException) {
                    Result.Error(
                        errorResponse = ErrorResponse(
                            error = Error(
                                message = transformException.message!!,
                                name = e.message,
                                statusCode = e.response.status.value)
                        )
                    )
                }
            } catch (e: Exception) {
                // Catch clauses are tried in order, so this one only gets exceptions no earlier
                // clause matched, including the plain Exception thrown for unexpected statuses.
                Result.Error(
                    ErrorResponse(
                        Error(
                            message = e.message ?: "Something went wrong!",
                            name = "",
                            statusCode = 500
                        )
                    )
                )
            }
        }
    )
}
