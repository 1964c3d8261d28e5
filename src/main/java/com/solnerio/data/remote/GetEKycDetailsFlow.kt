/*
 * Fetches e-KYC details with a bearer-authenticated GET on "kyc/details" and reports the outcome
 * to a flow collector as Result values. The collector first receives Loading, then the Success or
 * Error built by the try expression. Statuses outside 2xx are thrown as Ktor response exceptions.
 * The catch clauses turn those exceptions into ErrorResponse values, preferring the server's own
 * error body and otherwise building one from the exception. The caller must supply an impl whose
 * httpClient and token are ready before collection starts.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.ekyc.EKycDetailResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get

import java.util.concurrent.TimeoutException

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<EKycDetailResponse>>.getEKycDetailsFlow(impl: KtorApiInterfaceImpl) {
    // Loading goes out before the request, so collectors can show progress while the call is
    // suspended.
    emit(Result.Loading())
    val response = try {
        val response = impl.httpClient.get("kyc/details"){
            bearerAuth(impl.token)
        }
        // For example, 404 falls in 400..499 and throws ClientRequestException. Its catch below
        // yields an Error with the parsed server body, or one built with status 404 if parsing
        // fails.
        when(response.status.value){
            in 200..299 -> {
                // The body type is nullable, so Success may carry null data.
                val data = response.body<EKycDetailResponse?>()
                Result.Success(data,response.status.value,response.status.description)
            }
            in 300..399 -> throw RedirectResponseException(response, response.status.description)  // Redirect responses
            in 400..499 -> throw ClientRequestException(response, response.status.description)  // Client request errors
            in 500..599 -> throw ServerResponseException(response, response.status.description)  // Server errors
            else -> {
                // Statuses outside 200..599 reach the final catch, and because this exception has
                // no message they yield "Something went wrong!", an empty detail and code 500.
                throw Exception()
            }
        }
    } catch (e: RedirectResponseException) {
        // If the server's body cannot be read as ErrorResponse, one is built from the parse
        // failure message and the original status.
        val res = try {
            e.response.body<ErrorResponse>()
        } catch (parse: Exception) {
            ErrorResponse(
                error = Error(
                    parse.message ?: "Something went wrong!",
                    e.message,
                    e.response.status.value
                )
            )
        }
        Result.Error(errorResponse = res)
    } catch (e: InternetConnectivityException) {
        // Connectivity failures supply their own code, which becomes the error code.
        Result.Error(
            errorResponse = ErrorResponse(
                error = Error(
                    e.message!!,
                    e.message!!,
                    e.code
                )
            )
        )
    } catch (e: ClientRequestException) {
        val res = try {
            e.response.body<ErrorResponse>()
        } catch (parse: Exception) {
            ErrorResponse(
                error = Error(
                    parse.message ?: "Something went wrong!",
                    e.message,
                    e.response.status.value
                )
            )
        }
        Result.Error(errorResponse = res)
    } catch (e: TimeoutException) {
        // A timeout has no HTTP status, so 500 stands in as the code.
        Result.Error(
            ErrorResponse(
                error = Error(
                    e.message,
                    e.localizedMessage ?: "",
                    500
                )
            )
        )
    } catch (e: ServerResponseException) {
        e.response.let {
            try {
                val res = it.body<ErrorResponse>()
                Result.Error(errorResponse = res)
            } catch (noTransformation: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            noTransformation.message!!,
                            e.message,
                            it.status.value
                        )
                    )
                )
            }
        }
    } catch (e: Exception) {
        // This catch-all must stay last, because Kotlin tries catch clauses in order.
        Result.Error(
            ErrorResponse(
                error = Error(
                    e.message ?: "Something went wrong!",
                    "",
                    500
                )
            )
        )
    }
    // The value of the whole try expression is emitted as the final result.
    emit(response)
}
