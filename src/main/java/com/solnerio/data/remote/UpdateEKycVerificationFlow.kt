/*
 * Sends a PATCH to the e-KYC verification endpoint, with the OTP request as body and the
 * receiver's token as bearer auth, and reports the outcome through a cold flow. Each collection
 * emits Loading, then runs the request and emits a Success or Error. Non-2xx responses become Ktor
 * response exceptions, and the catch branches below turn them into Error results built from the
 * server's ErrorResponse body or the exception's own text.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.OTPVerificationRequest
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
import io.ktor.http.HttpStatusCode
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun KtorApiInterfaceImpl.updateEKycVerificationFlow(
    otpVerificationRequest: OTPVerificationRequest?,
): Flow<Result<Unit>> {
    // The flow body runs again on every collection, so collecting twice sends two PATCH requests.
    return flow<Result<Unit>> {
        // Loading goes out before the request starts, so collectors can show progress while the
        // call suspends.
        emit(Result.Loading())
        val result = try {
            val response = httpClient.patch("user/ekyc/verification") {
                setBody(otpVerificationRequest)
                // The token is read when the request is built at collection time, not when the
                // flow is created.
                bearerAuth(this@updateEKycVerificationFlow.token)
            }
            // Non-2xx statuses are rethrown as the matching Ktor response exception
            when (response.status.value) {
                in 200..299 -> Result.Success(response.call.body<Unit?>(), response.status.value, response.status.description)
                in 300..399 -> throw RedirectResponseException(response, response.status.description)
                in 400..499 -> throw ClientRequestException(response, response.status.description)
                in 500..599 -> throw ServerResponseException(response, response.status.description)
                else -> throw Exception()
            }
        } catch (e: RedirectResponseException) {
            try {
                // Tries to decode the 3xx body as the server's ErrorResponse; any decoding failure
                // falls through to the fallback below.
                Result.Error(e.response.call.body<ErrorResponse>())
            } catch (ex: Exception) {
                // The fallback keeps the real status, with the decode failure's message as message
                // and the Ktor exception text as name.
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = ex.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: InternetConnectivityException) {
            // Connectivity failures supply their own code, which becomes the error's status code.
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
                Result.Error(e.response.call.body<ErrorResponse>())
            } catch (ex: Exception) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = ex.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: TimeoutException) {
            // A timeout has no HTTP response, so status 500 is reported and the name falls back to
            // an empty string.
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
            // Server errors, like 3xx/4xx ones, fall back when the body cannot be decoded as
            // ErrorResponse; the fallback keeps the real status code.
            try {
                Result.Error(e.response.call.body<ErrorResponse>())
            } catch (ex: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = ex.message!!,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // Also catches the bare Exception thrown for statuses outside 200..599, such as a 1xx;
            // its null message becomes the default text.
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
        // Emits the value from whichever branch ran, after Loading.
        emit(result)
    }
}
