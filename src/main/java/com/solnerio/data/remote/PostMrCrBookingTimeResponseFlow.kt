/*
 * Sends a visit request for a space to the booking endpoint and reports the outcome as a flow that
 * emits Result.Loading and then one Success or Error value. The HTTP status is sorted by range
 * into Ktor's response exceptions. The catch blocks turn those exceptions into Error values, so
 * the listed failures reach the collector as data instead of being thrown. When the server sends
 * an error payload it is decoded where possible; otherwise an ErrorResponse is built from the
 * exception and the status code.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.MrCrVisitRequest
import com.solnerio.data.pojo.response_model.mr_cr.MrCrBookingTimeResponse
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
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun KtorApiInterfaceImpl.postMrCrBookingTimeResponseFlow(mrCrVisitRequest: MrCrVisitRequest): Flow<Result<MrCrBookingTimeResponse>> =
    flow {
        // This is emitted before the request so collectors can show progress, and nothing runs
        // until the flow is collected.
        emit(Result.Loading())
        val response: Result<MrCrBookingTimeResponse> = try {
            val httpResponse = httpClient.post {
                // The placeholder is replaced with the request's space id; for example, spaceId
                // "A7" gives booking/A7/mrcr.
                url("booking/{spaceId}/mrcr".replace("{spaceId}", mrCrVisitRequest.spaceId))
                bearerAuth(token)
                // Only the nested visit is sent as the body, because the space id already travels
                // in the path.
                setBody(mrCrVisitRequest.mrCrVisit)
            }
            // The status is checked by hand and failures are thrown so that each range reaches its
            // own catch; a code outside 200..599 throws a plain Exception that ends in the last
            // catch with status 500.
            when (httpResponse.status.value) {
                in 200..299 -> {
                    // The body is read as nullable, so a success may carry a null body.
                    Result.Success(
                        body = httpResponse.body<MrCrBookingTimeResponse?>(),
                        code = httpResponse.status.value,
                        message = httpResponse.status.description
                    )
                }

                in 300..399 -> throw RedirectResponseException(
                    httpResponse, httpResponse.status.description
                )

                in 400..499 -> throw ClientRequestException(
                    httpResponse, httpResponse.status.description
                )

                in 500..599 -> throw ServerResponseException(
                    httpResponse, httpResponse.status.description
                )

                else -> throw Exception()
            }
        } catch (e: RedirectResponseException) {
            try {
                // The server's own error payload is tried first; if decoding fails, an Error is
                // built from the decode message and the real status, such as 301.
                Result.Error(e.response.body())
            } catch (transformationError: Exception) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            message = transformationError.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: InternetConnectivityException) {
            // The message and the name both come from the connectivity exception, and its own code
            // is used as the status.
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
                // A 404 whose body is not an error payload yields an Error with statusCode 404.
                Result.Error(e.response.body())
            } catch (transformationError: Exception) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            message = transformationError.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: TimeoutException) {
            // A timeout has no HTTP response, so 500 is reported as the status.
            Result.Error(
                ErrorResponse(
                    Error(
                        message = e.message,
                        name = e.localizedMessage ?: "",
                        statusCode = 500
                    )
                )
            )
        } catch (e: ServerResponseException) {
            try {
                Result.Error(e.response.body())
            } catch (transformationError: NoTransformationFoundException) {
                // The error body could not be parsed; build the error from the exceptions instead.
                Result.Error(
                    ErrorResponse(
                        Error(
                            message = transformationError.message!!,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // This catch also receives the plain Exception thrown for unexpected statuses, and a
            // null message becomes "Something went wrong!".
            Result.Error(
                ErrorResponse(Error(e.message ?: "Something went wrong!", "", 500))
            )
        }
        // This is the second and final emission.
        emit(response)
    }
