/*
 * Sends a wallet add-credit request and reports its progress to a flow collector as Result values.
 * collectInto emits Loading, builds the path by putting the amount into the URL template, and
 * posts the transaction type as the body with the bearer token taken from api. It then turns the
 * response status, or any exception thrown along the way, into one Success or Error value and
 * emits that last. A collector should expect two emissions in order: Loading, then the outcome.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.AddWalletRequest
import com.solnerio.data.pojo.response_model.wallet.AddWalletResponse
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
import io.ktor.client.request.setBody
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the inputs for one request; each collectInto call makes its own POST with them.
 */
internal class PostWalletAddCreditFlow(
    private val api: KtorApiInterfaceImpl,
    private val addWalletRequest: AddWalletRequest,
) {
    suspend fun collectInto(collector: FlowCollector<Result<AddWalletResponse>>) {
        // Emitted before any network work, so the collector sees Loading ahead of the outcome.
        collector.emit(Result.Loading())
        val result =
            try {
                // With amount 25 the path becomes v3/wallet/add-credit/25; the amount goes in the
                // path, not the body.
                val response = api.httpClient.post("v3/wallet/add-credit/{amount}".replace(
                    oldValue = "{amount}",
                    newValue = addWalletRequest.amount.toString()
                )) {
                    // The token is read from api each time the request is built.
                    bearerAuth(api.token)
                    setBody(addWalletRequest.transactionType)
                }
                // Only 2xx responses are read as success; other ranges are mapped to Ktor's response exceptions
                when (response.status.value) {
                    in 200..299 -> Unit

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

                    else -> throw Exception()
                }
                // Reached only on 2xx; the body is read as nullable, and the status code and
                // description are passed along with it.
                Result.Success(
                    body = response.body<AddWalletResponse?>(),
                    code = response.status.value,
                    message = response.status.description
                )
            } catch (e: RedirectResponseException) {
                // 3xx and 4xx bodies are read as ErrorResponse, with a fallback if that read fails.
                try {
                    Result.Error(
                        errorResponse = e.response.body<ErrorResponse>()
                    )
                } catch (exception: Exception) {
                    // If the error body cannot be read as ErrorResponse, an Error is built
                    // instead, e.g. a 302 with a non-JSON body yields statusCode 302, the parse
                    // failure's message, and Ktor's exception text as name.
                    val error = ErrorResponse(
                        Error(
                            message = exception.message ?: e.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                    Result.Error(
                        errorResponse = error
                    )
                }
            } catch (e: InternetConnectivityException) {
                // Connectivity failures carry their own code as statusCode, not an HTTP status.
                val error = ErrorResponse(
                    Error(
                        message = e.message!!,
                        name = e.message!!,
                        statusCode = e.code
                    )
                )
                Result.Error(
                    errorResponse = error
                )
            } catch (e: ClientRequestException) {
                // 4xx responses are handled the same way as 3xx: read ErrorResponse, or build one
                // from the exceptions.
                try {
                    Result.Error(
                        errorResponse = e.response.body<ErrorResponse>()
                    )
                } catch (exception: Exception) {
                    val error = ErrorResponse(
                        Error(
                            message = exception.message ?: e.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                    Result.Error(
                        errorResponse = error
                    )
                }
            } catch (e: TimeoutException) {
                // Timeouts have no HTTP response, so 500 is used as the status, with the localized
                // message or an empty name.
                val error = ErrorResponse(
                    Error(
                        message = e.message,
                        name = e.localizedMessage ?: "",
                        statusCode = 500
                    )
                )
                Result.Error(
                    errorResponse = error
                )
            } catch (e: ServerResponseException) {
                // Only NoTransformationFoundException is caught here; any other failure while
                // reading a 5xx body leaves collectInto without emitting a result.
                try {
                    Result.Error(
                        e.response.body<ErrorResponse>()
                    )
                } catch (exception: NoTransformationFoundException) {
                    val error = ErrorResponse(
                        Error(
                            message = exception.message!!,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                    Result.Error(
                        errorResponse = error
                    )
                }
            } catch (e: Exception) {
                // Must stay last so the specific handlers run first. It also catches the bare
                // Exception thrown for statuses outside 200..599: a status of 100 gives the
                // message "Something went wrong!" with statusCode 500.
                val error = ErrorResponse(
                    Error(
                        message = e.message ?: "Something went wrong!",
                        name = "",
                        statusCode = 500
                    )
                )
                Result.Error(
                    errorResponse = error
                )
            }
        // The single final emission; every handled path above produces exactly one result value.
        collector.emit(result)
    }
}
