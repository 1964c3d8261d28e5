/*
 * Sends a registration OTP request through a Ktor client and reports the outcome to a flow
 * collector as Result values. A Loading marker is emitted first, then a single Success or Error
 * built either from the HTTP status or from the exception the call raised. Non-2xx statuses are
 * rethrown as Ktor response exceptions, so each catch branch can try to decode the server's
 * ErrorResponse body and otherwise build its own Error.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.parameter

import java.util.concurrent.TimeoutException

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Result<Unit>>.emitRegistrationOtp(
    api: KtorApiInterfaceImpl,
    otpRequest: OTPRequest,
) {
    // Loading goes out before the request starts, so collectors can show progress while the call
    // is in flight.
    emit(Result.Loading())
    emit(
        try {
            // The mobile number is substituted directly into the path, while countryCode is sent
            // as a query parameter. For example, mobile "123" yields
            // "v2/request-otp/registration/123?countryCode=…".
            api.httpClient.get("v2/request-otp/registration/{mobile}".replace("{mobile}", otpRequest.mobile)) {
                parameter("countryCode", otpRequest.countryCode)
            }.run {
                // The status range picks the outcome: 204 yields Success with a Unit body, 404
                // throws ClientRequestException for the branch below, and a code outside 200–599
                // throws a plain Exception that the final catch maps to status 500.
                when (status.value) {
                    in 200..299 -> Result.Success(body<Unit>(), status.value, status.description)
                    in 300..399 -> throw RedirectResponseException(this, status.description)
                    in 400..499 -> throw ClientRequestException(this, status.description)
                    in 500..599 -> throw ServerResponseException(this, status.description)
                    else -> throw Exception()
                }
            }
        } catch (e: RedirectResponseException) {
            // If the redirect body cannot be decoded as ErrorResponse, the decode failure's
            // message and the response's real status are used instead.
            try {
                Result.Error(e.response.body<ErrorResponse>())
            } catch (decodeFailure: Exception) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            message = decodeFailure.message,
                            name = e.message,
                            statusCode = e.response.status.value),
                    ),
                )
            }
        } catch (e: InternetConnectivityException) {
            // Connectivity failures reuse the exception's message for both fields and take the
            // status from its own code.
            Result.Error(
                ErrorResponse(
                    Error(
                        message = e.message!!,
                        name = e.message!!,
                        statusCode = e.code),
                ),
            )
        } catch (e: ClientRequestException) {
            // Client errors follow the same decode-or-fallback rule as redirects.
            try {
                Result.Error(e.response.body<ErrorResponse>())
            } catch (decodeFailure: Exception) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            message = decodeFailure.message,
                            name = e.message,
                            statusCode = e.response.status.value),
                    ),
                )
            }
        } catch (e: TimeoutException) {
            // A timeout has no response to read, so status 500 is reported and name falls back to
            // an empty string.
            Result.Error(
                ErrorResponse(
                    Error(
                        message = e.message,
                        name = e.localizedMessage ?: "",
                        statusCode = 500),
                ),
            )
        } catch (e: ServerResponseException) {
            // Server errors, like 3xx/4xx ones, fall back when the body is not an ErrorResponse,
            // keeping the real status code.
            try {
                Result.Error(e.response.body<ErrorResponse>())
            } catch (noTransformation: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            message = noTransformation.message!!,
                            name = e.message,
                            statusCode = e.response.status.value),
                    ),
                )
            }
        } catch (e: Exception) {
            // This catch-all comes last so the more specific types above match first; a null
            // message becomes the generic text.
            Result.Error(
                ErrorResponse(
                    Error(
                        message = e.message ?: "Something went wrong!",
                        name = "",
                        statusCode = 500),
                ),
            )
        },
    )
}
