package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.ekyc.UserDocumentDTO
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException

import io.ktor.client.call.body
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get

import java.util.concurrent.TimeoutException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class KtorApiInterfaceImpl : KtorApiInterface {


    /**
     * Emits Loading first, then exactly one Success or Error.
     */
    override fun getEKycDocList(): Flow<Result<List<UserDocumentDTO>>> = flow {
        emit(Result.Loading())
        val res = try {
            val httpResponse = httpClient.get("user/kyc-docs-list") {
                bearerAuth(token)
            }
            // Non-2xx statuses are turned into the matching Ktor exception types so the catch
            // branches below handle them, whether they came from this check or from the client
            // itself.
            if (httpResponse.status.value in 200..299) {
                Result.Success(
                    httpResponse.body<List<UserDocumentDTO>>(),
                    httpResponse.status.value,
                    httpResponse.status.description
                )
            } else {
                // A status outside 300..599, such as 1xx, throws a plain Exception and is reported
                // by the last branch as 500.
                when (httpResponse.status.value) {
                    in 300..399 -> throw RedirectResponseException(
                        httpResponse,
                        httpResponse.status.description
                    )

                    in 400..499 -> throw ClientRequestException(
                        httpResponse,
                        httpResponse.status.description
                    )

                    in 500..599 -> throw ServerResponseException(
                        httpResponse,
                        httpResponse.status.description
                    )

                    else -> throw Exception()
                }
            }
        } catch (redirectResponseException: RedirectResponseException) {
            // 3xx
            Result.Error(
                redirectResponseException.response.body<ErrorResponse>()
            )

        } catch (e: InternetConnectivityException) {
            Result.Error(
                ErrorResponse(
                    error = Error(
                        details = e.message!!,
                        message = e.message!!,
                        status_code = e.code
                    )
                )
            )
        } catch (clientRequestException: ClientRequestException) {
            // 4xx
            Result.Error(
                clientRequestException.response.body<ErrorResponse>()
            )

        } catch (timeoutException: TimeoutException) {
            // Timeouts are reported as 500, with an empty message when there is no localized one.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        details = timeoutException.message,
                        message = timeoutException.localizedMessage ?: "",
                        status_code = 500
                    )
                )
            )
        } catch (serverResponseException: ServerResponseException) {
            // 5xx
            try {
                // A 5xx body is read as ErrorResponse when its content allows it.
                Result.Error(
                    serverResponseException.response.body<ErrorResponse>()
                )
            } catch (e: NoTransformationFoundException) {
                // If the 5xx body cannot be converted, the error is built from the exception and
                // keeps the real status code.
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            details = e.message!!,
                            message = serverResponseException.message,
                            status_code = serverResponseException.response.status.value
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // Any other failure becomes a 500 error, falling back to a generic detail when the
            // exception has no message.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        details = e.message ?: "Something went wrong!",
                        message = "",
                        status_code = 500
                    )
                )
            )

        }
        emit(res)
    }

}
