/*
 * Sends an authenticated PATCH that applies a GST entry and reports the outcome as a cold Flow of
 * Result values. Each collection emits Loading first, then one Success or Error built from the
 * call. Non-2xx statuses are rethrown as Ktor response exceptions inside the try, so the ordered
 * catch branches turn them into ErrorResponse-carrying Results. Connectivity and timeout failures
 * are converted the same way, and the server's own error body is used whenever it can be decoded.
 * It relies on httpClient and token from KtorApiInterfaceImpl.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.GSTOperationRequest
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
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun KtorApiInterfaceImpl.patchApplyGSTFlow(gstOperationRequest: GSTOperationRequest): Flow<Result<Unit>> =
    flow {

        // Loading is emitted before the request starts, so collectors can show progress while the
        // call is in flight.
        emit(Result.Loading())

        val result = try {

            // The placeholders are filled from the request, so id "a" and gstId "b" produce the
            // path "v2/gst/a/b/apply".
            val response = httpClient.patch(
                urlString = "v2/gst/{id}/{gstId}/apply"
                    .replace("{id}", gstOperationRequest.id)
                    .replace("{gstId}", gstOperationRequest.gstId)
            ) {
                bearerAuth(token)
            }

            // Non-2xx statuses are mapped to Ktor's response exceptions
            val responseStatusCode = response.status.value
            // A 204 skips this block and goes straight to Success, while a 404 throws
            // ClientRequestException, which is caught further down.
            if (responseStatusCode !in 200..299) {
                // Any status outside 300..599 throws a plain Exception, which only the final
                // generic catch handles, reporting status 500.
                when (responseStatusCode) {
                    in 300..399 -> throw RedirectResponseException(response, response.status.description)
                    in 400..499 -> throw ClientRequestException(response, response.status.description)
                    in 500..599 -> throw ServerResponseException(response, response.status.description)
                    else -> throw Exception()
                }
            }

            // Success keeps the real status code and description, and the body is read as Unit? so
            // no payload is decoded.
            Result.Success(
                body = response.body<Unit?>(),
                code = response.status.value,
                message = response.status.description
            )

        } catch (e: RedirectResponseException) {
            try {
                // The server's JSON error body is decoded when possible. If decoding fails, the
                // inner catch builds an ErrorResponse from the decoding exception and the 3xx
                // status.
                val failedResponseBody = e.response.body<ErrorResponse>()
                Result.Error(failedResponseBody)
            } catch (transformationError: Exception) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = transformationError.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }

        } catch (e: InternetConnectivityException) {
            // A connectivity failure carries its own code, which is used here instead of an HTTP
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
            /*
            * It is explicitly handled to fetch the response values for 400..499 Statuses
            * */
            try {
                // This is the same decode-then-fallback pattern, applied to 4xx responses.
                val failedResponseBody = e.response.body<ErrorResponse>()
                Result.Error(failedResponseBody)
            } catch (transformationError: Exception) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = transformationError.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }

        } catch (e: TimeoutException) {
            // A timeout has no HTTP response, so 500 is reported as its status code.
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
            try {
                // This decodes the error body for 5xx responses; the fallback branch here handles
                // only NoTransformationFoundException.
                val failedResponseBody = e.response.body<ErrorResponse>()
                Result.Error(failedResponseBody)

            } catch (transformationError: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = transformationError.message!!,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // This branch is placed last so the more specific exception types above match first.
            // Its message falls back to "Something went wrong!" when the exception has none.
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
        // The result is emitted after the whole try expression, so collectors always see it after
        // Loading.
        emit(result)
    }
