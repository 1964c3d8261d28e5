/*
 * Sends a transaction status update to the wallet endpoint as a cold flow that first emits a
 * loading state and then one success or error result. Failures are turned into response
 * exceptions, and a chain of catch blocks maps each kind to an ErrorResponse, decoding the
 * server's own error body where it can. The call uses the receiver's httpClient and token.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.TransactionUpdateRequest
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
import kotlinx.coroutines.flow.flow

/**
 * Nothing is sent until the flow is collected, and each collection sends a new request. A null
 * request is handed to setBody unchanged.
 */
fun KtorApiInterfaceImpl.updateTransactionUpdateFlow(transactionUpdateRequest: TransactionUpdateRequest?) = flow {
    emit(Result.Loading())
    emit(
        try {
            val response = httpClient.post("v3/wallet/transaction/update-status") {
                bearerAuth(token)
                setBody(transactionUpdateRequest)
            }
            // Any non-2xx status is turned into the matching Ktor response exception
            val statusCode = response.status.value
            // For example, a 404 falls in 400..499 and becomes a ClientRequestException, so the
            // 4xx catch branch below handles it.
            if (statusCode !in 200..299) {
                when (statusCode) {
                    in 300..399 -> throw RedirectResponseException(response, response.status.description)
                    in 400..499 -> throw ClientRequestException(response, response.status.description)
                    in 500..599 -> throw ServerResponseException(response, response.status.description)
                    else -> throw Exception()
                }
            }
            // The success body is decoded as nullable Unit, and the status code and description
            // are passed along with it.
            response.body<Unit?>().let {
                Result.Success(it, response.status.value, response.status.description)
            }
        }
        catch (e: RedirectResponseException) {
            try {
                Result.Error(e.response.body<ErrorResponse>())
            }
            catch (decodeFailure: Exception) {
                // If the error body can't be decoded as ErrorResponse, the exception message and
                // status code are used instead.
                Result.Error(ErrorResponse(Error(e.message, e.message, e.response.status.value)))
            }
        }
        catch (e: InternetConnectivityException) {
            Result.Error(ErrorResponse(Error(e.message!!,e.message!!,e.code)))
        }
        catch (e: ClientRequestException) {
            try {
                Result.Error(e.response.body<ErrorResponse>())
            }
            catch (decodeFailure: Exception) {
                Result.Error(ErrorResponse(Error(e.message, e.message, e.response.status.value)))
            }
        }
        catch (e: TimeoutException) {
            // Timeouts are reported with status 500.
            Result.Error(ErrorResponse(Error(e.message,e.localizedMessage?: "",500)))
        }
        catch (e: ServerResponseException) {
            try {

                Result.Error(e.response.body<ErrorResponse>())
            }
            catch (noTransformation: NoTransformationFoundException) {
                // Unlike the 3xx and 4xx branches, only NoTransformationFoundException leads to
                // this fallback.
                Result.Error(ErrorResponse(Error(noTransformation.message!!,e.message,e.response.status.value)))
            }
        }
        catch (e: Exception) {
            // This also catches the plain Exception thrown for statuses outside 300..599 and
            // reports it with status 500.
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
    )
}
