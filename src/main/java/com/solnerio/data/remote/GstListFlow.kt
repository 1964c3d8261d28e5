/*
 * Fetches the GST details list with the client's bearer token and reports the outcome to a flow
 * collector as a Loading result followed by a single Success or Error. The request runs inside one
 * try expression, where a 2xx body becomes Success and any other status is rethrown as a Ktor
 * response exception. Each catch clause then turns its exception type into an ErrorResponse, so
 * every path yields a value that is emitted once at the end.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.sharedmodels.GSTResponse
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
import io.ktor.client.request.url
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

/**
 * Relies on httpClient and token from KtorApiInterfaceImpl, and the collector receives Loading
 * before the final result.
 */
internal suspend fun KtorApiInterfaceImpl.getGSTsResults(collector: FlowCollector<Result<List<GSTResponse>>>) {

    collector.emit(Result.Loading())
    val finalResult = try {
        val httpResponse = httpClient.get {
            url("v2/gst-details")
            bearerAuth(token)
        }
        // Only 2xx bodies are read as the list. Other statuses are turned into Ktor response
        // exceptions so the catch blocks below map them to Result.Error.
        if (httpResponse.status.value in 200..299) {
            // Success carries the parsed list together with the numeric status and its
            // description, for example 200 and "OK".
            val responseData = httpResponse.body<List<GSTResponse>>()
            Result.Success(
                body = responseData, code = httpResponse.status.value,
                message = httpResponse.status.description
            )
        } else {
            // Statuses outside 300..599, such as 1xx, throw a bare Exception with no message,
            // which the last catch reports as "Something went wrong!" with code 500.
            when (httpResponse.status.value) {
                in 300..399 -> throw RedirectResponseException(
                    response = httpResponse,
                    cachedResponseText = httpResponse.status.description
                )

                in 400..499 -> throw ClientRequestException(
                    response = httpResponse,
                    cachedResponseText = httpResponse.status.description
                )

                in 500..599 -> throw ServerResponseException(
                    response = httpResponse,
                    cachedResponseText = httpResponse.status.description
                )

                else ->
                    throw Exception()
            }
        }
    } catch (e: RedirectResponseException) {
        // If the redirect body cannot be read as ErrorResponse, an Error is built from the read
        // failure's message, the redirect exception's message and the real status code.
        val errorBody = try {
            e.response.body<ErrorResponse>()
        } catch (exception: Exception) {
            ErrorResponse(Error(message = exception.message, name = e.message, statusCode = e.response.status.value))
        }
        Result.Error(errorBody)
    } catch (e: InternetConnectivityException) {
        // The status code here comes from the connectivity exception itself, not from any HTTP
        // response.
        Result.Error(ErrorResponse(Error(message = e.message!!, name = e.message!!, statusCode = e.code)))
    } catch (e: ClientRequestException) {
        // Same fallback as the redirect case, applied to 4xx responses.
        val errorBody = try {
            e.response.body<ErrorResponse>()
        } catch (exception: Exception) {
            ErrorResponse(Error(message = exception.message, name = e.message, statusCode = e.response.status.value))
        }
        Result.Error(errorBody)
    } catch (e: TimeoutException) {
        // A timeout has no HTTP status, so 500 is reported.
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
        // A 5xx body may not be an ErrorResponse. If no transformation is found, the error is
        // built from the exception text and the real status code instead.
        try {
            val errorBody = e.response.body<ErrorResponse>()
            Result.Error(errorBody)
        } catch (exception: NoTransformationFoundException) {
            Result.Error(
                ErrorResponse(
                    Error(
                        message =
                        exception.message!!
                        , name = e.message
                        , statusCode = e.response.status.value
                    )
                )
            )
        }

    } catch (e: Exception) {
        // Must stay the last catch, since it matches every exception the clauses above did not.
        val errorBody = ErrorResponse(
            Error(message = e.message ?: "Something went wrong!", name = "", statusCode = 500)
        )
        Result.Error(errorBody)
    }

    // Emitting outside the try means a failure in the collector is never reported as Result.Error.
    collector.emit(finalResult)
}
