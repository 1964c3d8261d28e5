/*
 * Sends one corporate booking update as an HTTP PATCH and turns the outcome into a stream of
 * Result values. The class holds the HTTP client, its token and the request. asFlow builds the
 * path from the request id and sends the request's booking data with bearer auth. It sorts the
 * reply by status range: 2xx becomes Success, and 3xx, 4xx and 5xx are thrown as the matching Ktor
 * exceptions so that the catch clauses below can turn each into an ErrorResponse.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.MrCrBookingRequest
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeoutException

/**
 * Holds one request per instance, so each booking update needs its own instance built with the
 * request it sends.
 */
class UpdateMrCRCorporateBookingFlow(
    private val impl: KtorApiInterfaceImpl,
    private val request: MrCrBookingRequest
) {

    /**
     * Cold flow: each collection sends a fresh PATCH and emits exactly two values, Loading first
     * and then a single Success or Error.
     */
    fun asFlow(): Flow<Result<Unit>> = flow {
        emit(Result.Loading())
        emit(
            try {
                // The id is substituted textually, so an id of 42 gives the path
                // corporate/booking/42/mrcr.
                val response = impl.httpClient.patch("corporate/booking/{id}/mrcr".replace("{id}", request.id)) {
                    setBody(request.mrCrBooking)
                    bearerAuth(impl.token)
                }
                // The status ranges are checked in order. Any code in a range below is thrown so
                // that its error handling stays in one place.
                if (response.status.value in 200..299)
                    Result.Success(
                        response.body(),
                        response.status.value,
                        response.status.description
                    )
                else if (response.status.value in 300..399) {
                    // The status description is passed as the cached text, so the exception
                    // carries no response body text of its own.
                    throw RedirectResponseException(
                        response,
                        cachedResponseText = response.status.description
                    )
                } else if (response.status.value in 400..499) {
                    throw ClientRequestException(
                        response,
                        cachedResponseText = response.status.description
                    )
                } else if (response.status.value in 500..599) {
                    throw ServerResponseException(
                        response,
                        cachedResponseText = response.status.description
                    )
                } else {
                    // A status outside 200..599, such as a 1xx, ends up in the final catch, which
                    // reports "Something went wrong!" with 500 because this exception has no
                    // message.
                    throw Exception()
                }
            } catch (e: RedirectResponseException) {
                // The error body is read as ErrorResponse, with a fallback, as in the 4xx and 5xx
                // branches, when that body can't be transformed.
                try {
                    Result.Error(e.response.body<ErrorResponse>())
                } catch (transformationException: Exception) {
                    Result.Error(
                        ErrorResponse(
                            error = Error(
                                message = transformationException.message,
                                name = e.message,
                                statusCode = e.response.status.value
                            )
                        )
                    )
                }
            } catch (e: InternetConnectivityException) {
                // Connectivity failures have no HTTP response, so the exception's own message
                // fills both fields and its code becomes the status code.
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
                // Any failure while reading the 4xx body as ErrorResponse falls back to an Error
                // that keeps the real status code.
                try {
                    Result.Error(e.response.body<ErrorResponse>())
                } catch (transformationException: Exception) {
                    Result.Error(
                        ErrorResponse(
                            error = Error(
                                message = transformationException.message,
                                name = e.message,
                                statusCode = e.response.status.value
                            )
                        )
                    )
                }
            } catch (e: TimeoutException) {
                // A timeout has no HTTP status, so it is reported as 500, with an empty name when
                // there is no localized message.
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = e.message,
                            name = e.localizedMessage ?: "",
                            statusCode = 500
                        )
                    )
                )
            } catch (e: ServerResponseException) {
                // Only a NoTransformationFoundException here falls back to a built Error that
                // keeps the server's status code.
                try {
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
                // This catch comes last, so the more specific types above take priority. Anything
                // else, including the unmatched-status case, is reported as 500 with an empty
                // name.
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = e.message ?: "Something went wrong!",
                            name = "",
                            statusCode = 500
                        )
                    )
                )
            }
        )
    }


}
