/*
 * Sends a POST request that updates the mr-cr status of a corporate booking transaction and
 * reports the outcome through a Flow as Result values. The extension function emits Loading first.
 * It then builds one Result from the response and emits it at the end. Any status outside 2xx is
 * thrown inside the try, so the sibling catch clauses turn it into Result.Error. They use the
 * server's ErrorResponse body when it can be read, and otherwise an Error built from the exception
 * messages and status code.
 */
package com.solnerio.data.remote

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
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

internal suspend fun FlowCollector<Result<Unit>>.emitMrCrCorporateUpdateStatus(
    impl: KtorApiInterfaceImpl,
    id: String
) {
    // Brings the impl's httpClient and token into scope for the request.
    with(impl) {
    // Loading is emitted before the network call, so collectors see it ahead of the final result.
    emit(Result.Loading())
        val returnValue =         try {
            // The id replaces the placeholder, so id "42" gives
            // "corporate/booking/42/mr-cr/update-status".
            val value = httpClient.post(
                "corporate/booking/{transactionId}/mr-cr/update-status".replace("{transactionId}", id)
            ) {
                bearerAuth(token)
            }
            val statusCode = value.status.value
            // Any status outside 2xx is raised as the matching Ktor exception
            if (200 > statusCode || statusCode >= 300) {
                // A 404 becomes ClientRequestException and a 503 becomes ServerResponseException.
                // A 1xx or 600+ code throws a bare Exception, which the final catch turns into a
                // 500 error with the default message.
                when (statusCode) {
                    in 300 until 400 -> throw RedirectResponseException(value, value.status.description)
                    in 400 until 500 -> throw ClientRequestException(value, value.status.description)
                    in 500 until 600 -> throw ServerResponseException(value, value.status.description)
                    else -> throw Exception()
                }
            }
            Result.Success(
                body = value.body<Unit>(),
                code = statusCode,
                message = value.status.description
            )

        } catch (e: RedirectResponseException) {
            // The error body is parsed first. If that fails, the parse exception's message becomes
            // the message, the response exception's message becomes the name, and the real status
            // code is kept.
            try {
                Result.Error(
                    errorResponse = e.response.body<ErrorResponse>()
                )
            } catch (ex: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = ex.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
         } catch (e: InternetConnectivityException) {
            // The connectivity exception supplies its own code instead of an HTTP status.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message!!,
                        name = e.message!!,
                        statusCode = e.code
                    )
                )
            )

        } catch (e: ClientRequestException) {
            try {
                Result.Error(
                    errorResponse = e.response.body<ErrorResponse>()
                )
            } catch (ex: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = ex.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: TimeoutException) {
            // A timeout is reported with a fixed status code of 500.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message,
                        name = e.localizedMessage ?: "",
                        statusCode = 500
                    )
                )
            )
        } catch (e: ServerResponseException) {
            try {
                // Only NoTransformationFoundException falls back below, so any other failure while
                // reading this body leaves the function without emitting a result.
                val errorResponse = e.response.body<ErrorResponse>()
                Result.Error(
                    errorResponse = errorResponse
                )
            } catch (ex: NoTransformationFoundException) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = ex.message!!,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // This is the catch-all for everything not matched above, always reported as 500 with
            // an empty name.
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
        // The single outcome is emitted after Loading, whichever branch produced it.
        emit(returnValue)
    }
}
