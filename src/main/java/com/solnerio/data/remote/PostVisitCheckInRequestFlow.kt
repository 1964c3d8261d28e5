/*
 * Posts a check-in request for one booking and reports the outcome to a flow collector as Result
 * values. Loading is emitted first, then an authenticated POST is sent, and any non-2xx status is
 * turned into the matching Ktor response exception. Each exception type is then mapped to a
 * Result.Error carrying an ErrorResponse, and the single final Result is emitted last.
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
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<String>>.postVisitCheckInRequestFlow(
    api: KtorApiInterfaceImpl,
    bookingId: String,
){
    emit(Result.Loading())
    val response = try {
        // The booking id is put into the path by plain text replacement, so it is sent without any
        // encoding.
        val response = api.httpClient.post("v2/visit/{id}/check-in-request".replace("{id}", bookingId)) {
            bearerAuth(api.token)
        }
        // Map non-2xx status codes to the matching Ktor response exceptions
        val status = response.status.value
        // For example, 204 passes straight to Success, while 404 throws ClientRequestException and
        // is handled by its catch below.
        if (status !in 200 until 300) {
            // A status below 200 or at 600 and above reaches the else branch, whose plain
            // Exception ends in the last catch with statusCode 500.
            when (status) {
                in 300 until 400 -> throw RedirectResponseException(response, response.status.description)
                in 400 until 500 -> throw ClientRequestException(response, response.status.description)
                in 500 until 600 -> throw ServerResponseException(response, response.status.description)
                else -> throw Exception()
            }
        }
        // The body is read as a nullable String, and the status code and description are copied
        // alongside it.
        Result.Success(
            body = response.body<String?>(),
            code = response.status.value,
            message = response.status.description
        )
    }catch (e: RedirectResponseException){
        // This first tries to decode the error body as an ErrorResponse. If that fails, it builds
        // one from the decoding message, the response exception's message and the real status
        // code.
        try {
            Result.Error(e.response.body<ErrorResponse>())
        }catch (e2: Exception){
            Result.Error(ErrorResponse(
                error = Error(
                    message = e2.message ?: "Something went wrong!",
                    name = e.message,
                    statusCode = e.response.status.value
                )
            ))
        }
    }catch (e: InternetConnectivityException){
        // Connectivity failures use the exception message as both message and name, along with the
        // exception's own code.
        Result.Error(ErrorResponse(error = Error(e.message!!, e.message!!, e.code)))
    }catch (e: ClientRequestException){
        try {
            Result.Error(e.response.body<ErrorResponse>())
        }catch (e2: Exception){
            Result.Error(ErrorResponse(
                error = Error(
                    message = e2.message ?: "Something went wrong!",
                    name = e.message,
                    statusCode = e.response.status.value
                )
            ))
        }
    } catch (e: TimeoutException){
        // Timeouts have no response, so a fixed status of 500 is reported.
        Result.Error(
            ErrorResponse(error = Error(
                message = e.message,
                name = e.localizedMessage ?: "",
                statusCode = 500
                )
            )
        )
    }catch (e: ServerResponseException){
        try {
            Result.Error(e.response.body<ErrorResponse>())
        }catch (e2: NoTransformationFoundException){
            Result.Error(ErrorResponse(
                error = Error(
                    message = e2.message!!,
                    name = e.message,
                    statusCode = e.response.status.value
                )
            ))
        }
    }catch (e: Exception){
        // Any other failure lands here with an empty name and status 500.
        Result.Error(
            errorResponse = ErrorResponse(error = Error(
                message = e.message ?: "Something went wrong!",
                name = "",
                statusCode = 500
            ))
        )
    }
    // The value from whichever branch ran is emitted once, after Loading.
    emit(response)
}
