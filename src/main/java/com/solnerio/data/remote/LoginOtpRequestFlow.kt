/*
 * Requests a login one-time password for a mobile number and reports the outcome through a flow
 * collector. Invoking the class first emits a loading result, then builds and runs a GET request
 * on the client held by the implementation object. It turns the response, or any exception thrown
 * while handling it, into one Result that is emitted last. Non-2xx statuses are rethrown as Ktor
 * response exceptions so that the catch blocks, ordered from specific to general, can each map
 * their case into an ErrorResponse.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

/**
 * One instance pairs the client wrapper with a single request payload, and each invoke call sends
 * that request again.
 */
internal class LoginOtpRequestFlow(
    private val impl: KtorApiInterfaceImpl,
    private val otpRequest: OTPRequest
) {

    /**
     * Collectors normally see two emissions: Loading before any network work, then the mapped
     * success or error.
     */
    suspend operator fun invoke(collector: FlowCollector<Result<Unit>>) {
        collector.emit(Result.Loading())
        val result: Result<Unit> = try {
            val response = HttpStatement(
                HttpRequestBuilder().apply {
                    // The mobile number is put into the path by plain text replacement, so a
                    // mobile of "12345" gives "v2/request-otp/login/12345".
                    url("v2/request-otp/login/{mobile}".replace("{mobile}", otpRequest.mobile))
                    parameter("countryCode", otpRequest.countryCode)
                    method = HttpMethod.Get
                },
                impl.httpClient
            ).execute()
            // Any status from 200 to 299 counts as success, and every other status is turned into
            // an exception below.
            val statusValue = response.status.value
            // Non-2xx responses are mapped to the matching Ktor response exception
            if (statusValue !in 200..299) {
                when (statusValue) {
                    in 300..399 -> throw RedirectResponseException(response, response.status.description)
                    in 400..499 -> throw ClientRequestException(response, response.status.description)
                    in 500..599 -> throw ServerResponseException(response, response.status.description)
                }
                // Statuses outside 200..599, such as 1xx, match no branch above and land in the
                // final catch with status code 500.
                throw Exception()
            }
            // The body is read as Unit, so the success carries no payload beyond the status code
            // and description.
            val data = response.body<Unit>()
            Result.Success(data, response.status.value, response.status.description)
        } catch (redirectResponseException: RedirectResponseException) {
            // The server's error body is parsed first, and if parsing fails the error is built
            // from the parse failure's message and the real redirect status.
            try {
                Result.Error(
                    redirectResponseException.response.body<ErrorResponse>()
                )
            } catch (e: java.lang.Exception) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            message = e.message ?: "Something went wrong!",
                            name = redirectResponseException.message,
                            statusCode = redirectResponseException.response.status.value
                        )
                    )
                )
            }
        } catch (e: InternetConnectivityException) {
            // Connectivity failures take their status code from the exception's own code rather
            // than from an HTTP response.
            Result.Error(
                ErrorResponse(
                    Error(
                        message = e.message!!,
                        name = e.message!!,
                        statusCode = e.code
                    )
                )
            )
        } catch (clientRequestException: ClientRequestException) {
            // Client errors follow the redirect case: parse the error body, else fall back to the
            // parse message and the actual 4xx status.
            try {
                Result.Error(
                    clientRequestException.response.body<ErrorResponse>()
                )
            } catch (e: java.lang.Exception) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            message = e.message ?: "Something went wrong!",
                            name = clientRequestException.message,
                            statusCode = clientRequestException.response.status.value
                        )
                    )
                )
            }
        } catch (e: TimeoutException) {
            // Timeouts have no HTTP response, so they are reported with a fixed status code of
            // 500.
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
            // Unlike the redirect and client cases, only NoTransformationFoundException is caught
            // here, so any other failure while reading the body leaves invoke without the second
            // emission.
            try {
                Result.Error(
                    e.response.body<ErrorResponse>()
                )
            } catch (noTransformationException: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            message = noTransformationException.message!!,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: java.lang.Exception) {
            // Catches the plain Exception thrown for unmatched statuses and any other failure,
            // with an empty name and status 500.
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
        // Emitting outside the try means that failures inside the collector are not turned into
        // error results.
        collector.emit(result)
    }
}
