/*
 * Posts a Google sign-in request to the social-login endpoint and reports the outcome to a flow
 * collector as Result values. Each call first emits Loading, then emits one Success or Error taken
 * from the value of a try/catch expression. Non-2xx statuses are thrown as Ktor redirect, client
 * or server exceptions. Each catch branch turns its failure into an ErrorResponse, using the
 * server's own error body where it decodes and otherwise building one from the exception.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.GoogleSignInRequest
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

/**
 * Holds a single request, so every invocation posts the same sign-in payload again.
 */
class SocialLoginVerificationFlow(
    private val impl: KtorApiInterfaceImpl,
    private val googleSignInRequest: GoogleSignInRequest
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<LoginResponse>>
    ) {
        // Loading is emitted before any network work, so collectors can show progress before the
        // request resolves.
        collector.emit(Result.Loading())
        // The whole try/catch is an expression whose value is emitted, so every branch must end in
        // a Result.
        collector.emit(
            try {
                val response = impl.httpClient.post(
                    urlString = "v2/user/social-login"
                ) {
                    setBody(googleSignInRequest)
                }

                // Anything outside 2xx is turned into the matching response exception
                val statusCode = response.status.value
                // For example, 302 becomes a RedirectResponseException, 404 a
                // ClientRequestException and 503 a ServerResponseException. A status outside
                // 300–599, such as 101, reaches the plain Exception and ends in the final catch
                // with statusCode 500.
                if (200 > statusCode || statusCode >= 300) {
                    if (statusCode in 300 until 400) {
                        throw RedirectResponseException(response, response.status.description)
                    }
                    if (statusCode in 400 until 500) {
                        throw ClientRequestException(response, response.status.description)
                    }
                    if (statusCode in 500 until 600) {
                        throw ServerResponseException(response, response.status.description)
                    }
                    throw Exception()
                }

                // A failure while decoding the body here is not one of the response exceptions, so
                // it is caught by the final generic handler and reported as 500.
                val responseData = response.body<LoginResponse?>()

                Result.Success(
                    body = responseData,
                    code = response.status.value,
                    message = response.status.description
                )
            } catch (error: InternetConnectivityException) {
                // Connectivity failures keep their own code as statusCode and use the exception
                // message for both message and name.
                Result.Error(
                    errorResponse =
                    ErrorResponse(
                        error = Error(
                            message = error.message!!,
                            name = error.message!!,
                            statusCode = error.code
                        )
                    )
                )
            } catch (e: RedirectResponseException) {
                // 3xx Error
                val errorResponse = try {
                    // The server's structured error body is preferred; if reading it throws any
                    // Exception, an ErrorResponse is built from the redirect's status instead.
                    e.response.body<ErrorResponse>()
                } catch (ex: Exception) {
                    ErrorResponse(
                        error = Error(
                            message = ex.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                }
                Result.Error(
                    errorResponse = errorResponse
                )
            } catch (error: ClientRequestException) {
                // 4xx Error
                val errorBody = try {
                    // Same fallback as the 3xx case: the decode failure's message, the request
                    // exception's message and the actual 4xx status.
                    error.response.body<ErrorResponse>()
                } catch (e: Exception) {
                    ErrorResponse(
                        error = Error(
                            message = e.message,
                            name = error.message,
                            statusCode = error.response.status.value
                        )
                    )
                }

                Result.Error(
                    errorResponse = errorBody
                )

            } catch (error: ServerResponseException) {
                // 5xx Error
                val errorBody = try {
                    // Only a NoTransformationFoundException leads to the built fallback here; any
                    // other exception from reading the body propagates out of this catch block.
                    error.response.body<ErrorResponse>()
                } catch (e: NoTransformationFoundException) {
                    ErrorResponse(
                        error = Error(
                            message = e.message!!,
                            name = error.message,
                            statusCode = error.response.status.value
                        )
                    )
                }

                Result.Error(
                    errorResponse = errorBody
                )
            } catch (e: TimeoutException) {
                // Timeouts are reported with a fixed statusCode of 500, and the name falls back to
                // an empty string when there is no localized message.
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = e.message,
                            name = e.localizedMessage ?: "",
                            statusCode = 500
                        )
                    )
                )
            } catch (e: Exception) {
                // Catch-all for anything not matched above, including the out-of-range status
                // exception. It uses statusCode 500 and a default message when the exception has
                // none.
                Result.Error(
                    errorResponse = ErrorResponse(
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
