/*
 * Posts an OTP login request through the shared Ktor client and emits the outcome into a flow
 * collector. It first emits a loading state, then a single success or error result built either
 * from the response or from the caught exception. Statuses outside 200–299 are rethrown as Ktor's
 * redirect, client or server exceptions. The catch clauses then map those exceptions, along with
 * connectivity, timeout and generic failures, into an ErrorResponse with a status code and
 * message.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.OtpLoginRequest
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Result<LoginResponse>>.emitLoginWithOtp(
    impl: KtorApiInterfaceImpl,
    otpLoginRequest: OtpLoginRequest
) {
    // Loading is emitted before the request starts, so collectors always see it, even when the
    // call later fails.
    emit(Result.Loading())
    emit(
        try {
            val response = impl.httpClient.post("v2/user/otp-login") { setBody(otpLoginRequest) }
            // Only 2xx statuses count as success. body() deserializes into LoginResponse from the
            // type argument, and the status text and code travel with it.
            if (response.status.value in 200..299) {
                Result.Success<LoginResponse>(
                    body = response.body(),
                    message = response.status.description,
                    code = response.status.value
                )
            } else {
                // Rethrows by status class so the matching catch clause below handles it. For
                // example, a 404 becomes ClientRequestException and goes through ErrorResponse
                // parsing.
                when (response.status.value) {
                    in 300..399 -> throw RedirectResponseException(
                        response,
                        response.status.description
                    )

                    in 400..499 -> throw ClientRequestException(
                        response,
                        response.status.description
                    )

                    in 500..599 -> throw ServerResponseException(
                        response,
                        response.status.description
                    )
                }
                // Reached only for statuses outside 300–599, such as 1xx. These fall through to
                // the generic catch and are reported as 500.
                throw Exception()
            }
        } catch (e: RedirectResponseException) {
            // First tries to read the server's own error body. If parsing fails, it builds an
            // ErrorResponse from the real status code and the parse failure message.
            try {
                Result.Error(e.response.body<ErrorResponse>())
            } catch (ex: Exception) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            statusCode = e.response.status.value,
                            message = ex.message ?: e.message,
                            name = e.message
                        )
                    )
                )
            }
        } catch (e: InternetConnectivityException) {
            // No HTTP response exists here, so the code comes from the connectivity exception
            // itself.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        statusCode = e.code,
                        message = e.message!!,
                        name = e.message!!
                    )
                )
            )
        }catch (e: ClientRequestException) {
            try {
                Result.Error(e.response.body<ErrorResponse>())
            } catch (ex: Exception) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            statusCode = e.response.status.value,
                            message = ex.message ?: e.message,
                            name = e.message
                        )
                    )
                )
            }
        } catch (e: TimeoutException) {
            // A timeout has no response, so a fixed 500 status is reported.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        statusCode = 500,
                        message = e.message,
                        name = e.localizedMessage ?: ""
                    )
                )
            )
        } catch (e: ServerResponseException) {
            // Unlike the redirect and client branches, only NoTransformationFoundException is
            // handled here. Any other parse failure propagates out of this catch instead of
            // reaching the generic handler below.
            try {
                Result.Error(e.response.body<ErrorResponse>())

            } catch (nte: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            statusCode = e.response.status.value,
                            message = nte.message!!,
                            name = e.message
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // Catch-all for everything else, including the bare Exception thrown above. It reports
            // 500, with a default message when the exception has none.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        statusCode = 500,
                        message = e.message ?: "Something went wrong!",
                        name = ""
                    )
                )
            )
        }
    )
}
