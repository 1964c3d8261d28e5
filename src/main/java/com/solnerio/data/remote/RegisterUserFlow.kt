/*
 * Sends a phone registration request and reports the outcome as a cold flow: a loading state
 * first, then the mapped result of the call. Each collection runs the request again through the
 * implementation's httpClient. Non-2xx responses are turned into exceptions, and each catch branch
 * converts its failure into an ErrorResponse. Where a response exists, the branch tries to read
 * the server's own error body first and builds an Error from the exception details if that fails.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.PhoneRequest
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.body
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeoutException

internal fun KtorApiInterfaceImpl.registerUserFlow(phoneRequest: PhoneRequest?): Flow<Result<LoginResponse>> =
    flow {
        // Loading is emitted before the request, so collectors get it even when the call fails.
        emit(Result.Loading())
        val result = try {
            val response = httpClient.post {
                url("v3/user/register")
                setBody(phoneRequest)
            }
            // Non-2xx statuses are turned into Ktor's response exceptions
            val status = response.status.value
            // Examples: 204 passes, 302 is a redirect, 404 a client error and 503 a server error;
            // any other non-2xx code, such as 101, reaches the plain Exception below.
            if (status < 200 || status >= 300) {
                if (status in 300..399) {
                    throw RedirectResponseException(response, response.status.description)
                }
                if (status in 400..499) {
                    throw ClientRequestException(response, response.status.description)
                }
                if (status in 500..599) {
                    throw ServerResponseException(response, response.status.description)
                }
                // This exception has no message, so the final catch reports it as "Something went
                // wrong!" with code 500.
                throw Exception()
            }
            // The body is read as nullable, and the status code and description are passed along
            // with it.
            Result.Success(
                response.body<LoginResponse?>(),
                response.status.value,
                response.status.description
            )
        } catch (e: RedirectResponseException) {
            try {
                // If the error body cannot be read as ErrorResponse, the Error is built from the
                // parse failure's message, the redirect exception's message and the HTTP status.
                Result.Error(e.response.body<ErrorResponse>())
            } catch (transformationException: Exception) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            transformationException.message,
                            e.message,
                            e.response.status.value
                        )
                    )
                )
            }
        } catch (e: InternetConnectivityException) {
            // The connectivity exception supplies both the text and its own code.
            Result.Error(
                ErrorResponse(
                    Error(
                        e.message!!,
                        e.message!!,
                        e.code
                    )
                )
            )
        } catch (e: ClientRequestException) {
            try {
                Result.Error(e.response.body<ErrorResponse>())
            } catch (transformationException: Exception) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            transformationException.message,
                            e.message,
                            e.response.status.value
                        )
                    )
                )
            }
        } catch (e: TimeoutException) {
            // Timeouts get a fixed code of 500.
            Result.Error(
                ErrorResponse(
                    Error(
                        e.message,
                        e.localizedMessage ?: "",
                        500
                    )
                )
            )
        } catch (e: ServerResponseException) {
            try {
                Result.Error(e.response.body<ErrorResponse>())
            } catch (transformationException: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            transformationException.message!!,
                            e.message,
                            e.response.status.value
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // This catch must stay last, or it would take the cases meant for the specific
            // branches above.
            Result.Error(
                ErrorResponse(
                    Error(
                        e.message ?: "Something went wrong!",
                        "",
                        500
                    )
                )
            )
        }
        // The single emission after the try covers both success and error outcomes.
        emit(result)
    }
