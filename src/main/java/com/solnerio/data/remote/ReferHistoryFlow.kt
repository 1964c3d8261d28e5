/*
 * Performs a GET on the referral-history endpoint as a cold Flow that emits Loading and then one
 * result, success or error. The call's status code is checked by range, and any non-2xx status is
 * thrown as a Ktor exception. The catch blocks turn each exception into an error result carrying
 * an ErrorResponse, parsed from the server body where possible.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.refer.ReferHistoryDTO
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
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Extension on KtorApiInterfaceImpl, so it reads that instance's httpClient and token; the request
 * runs again on every collection.
 */
internal inline fun KtorApiInterfaceImpl.referHistoryFlow(
    referralCode:String?,
): Flow<Result<ReferHistoryDTO>> = flow {
    emit(Result.Loading())
    val result = try {
        // Execute the request and handle response
        val response:HttpResponse = httpClient.get(){
            url("referral-history")
            // A null referralCode leaves the query parameter out entirely rather than sending an
            // empty value.
            referralCode?.let{
                parameter("referralCode", it)
            }
            bearerAuth(token)
        }
        // A 2xx status matches no branch and falls through; for example, 404 lands in 400..499 and
        // reaches the ClientRequestException handler.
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

            // Catches codes outside 200..599, such as 1xx, which end in the generic handler with
            // code 500.
            !in 200..299 -> throw Exception()
        }
        // Typed nullable, so a success may carry a null body.
        val body: ReferHistoryDTO? = response.body()

        // Return success result with data
        Result.Success(
            body,
            response.status.value,
            response.status.description
        )
    } catch (e: RedirectResponseException) {
        // Handle 3xx redirect response
        try {
            // Tries the server's error JSON first; if parsing fails, builds an Error from the
            // parse message, the exception message and the status code.
            val body: ErrorResponse = e.response.body()
            Result.Error(body)
        } catch (ex: Exception) {
            val error = Error(ex.message, e.message, e.response.status.value)
            Result.Error(ErrorResponse(error))
        }
    } catch (e: ClientRequestException) {
        // Handle 4xx client error (like 401, 404, etc.)
        try {
            val body: ErrorResponse = e.response.body()
            Result.Error(body)
        } catch (ex: Exception) {
            val error = Error(ex.message, e.message, e.response.status.value)
            Result.Error(ErrorResponse(error))
        }
    } catch (e: ServerResponseException) {
        // Handle 5xx server error
        try {
            val body: ErrorResponse = e.response.body()
            Result.Error(body)
        } catch (ex: NoTransformationFoundException) {
            val error = Error(ex.message!!, e.message, e.response.status.value)
            Result.Error(ErrorResponse(error))
        }
    } catch (e: InternetConnectivityException) {
        // Uses the connectivity exception's own code rather than an HTTP status.
        val error = Error(e.message!!, e.message!!, e.code)
        Result.Error(ErrorResponse(error))
    } catch (e: TimeoutException) {
        // Timeouts are reported with a fixed code of 500.
        val error = Error(e.message, e.localizedMessage ?: "", 500)
        Result.Error(ErrorResponse(error))
    } catch (e: Exception) {
        // Handle other generic exceptions
        val error = Error(e.message ?: "Something went wrong!", "", 500)
        Result.Error(ErrorResponse(error))
    }
    // Emitted after the try, so collectors see exactly one outcome after Loading.
    emit(result)
}
