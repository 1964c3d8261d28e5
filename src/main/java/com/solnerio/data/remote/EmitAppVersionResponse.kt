/*
 * Requests the Android app version from the server through the shared Ktor client and emits the
 * outcome into a flow: a loading state first, then the result. Statuses outside 200..299 are
 * rethrown as Ktor response exceptions. Each catch branch then maps its exception to an
 * ErrorResponse. For redirect, client and server errors, it first tries to read the server's own
 * error body.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.other.AppVersionResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<AppVersionResponse>>.emitAppVersionResponse(ktorApiInterfaceImpl: KtorApiInterfaceImpl) {
    // Emitted before the network call, so collectors can show progress while the request runs.
    emit(Result.Loading())
    /**     API CALL    */
    val result: Result<AppVersionResponse> = try {
        val apiResponse: HttpResponse = ktorApiInterfaceImpl.httpClient.get {
            url("v2/apps/version/user/android")
        }

        val statusCode = apiResponse.status.value
        // Non-2xx statuses are raised as the matching Ktor exception
        if (statusCode !in 200..299) {
            val description = apiResponse.status.description
            // For example, 302 becomes a RedirectResponseException and 404 a
            // ClientRequestException. A status such as 600 falls to the plain Exception and ends
            // in the generic branch below with code 500.
            when (statusCode) {
                in 300..399 -> throw RedirectResponseException(apiResponse, description)
                in 400..499 -> throw ClientRequestException(apiResponse, description)
                in 500..599 -> throw ServerResponseException(apiResponse, description)
                else -> throw Exception()
            }
        }

        // Deserialized only after the status check, so a success result is built only for 2xx
        // responses.
        val response: AppVersionResponse? = apiResponse.body()

        val message = apiResponse.status.description

        // The success carries the numeric status and its reason phrase alongside the parsed body.
        Result.Success(response, statusCode, message)
    }

    /**       API EXCEPTION HANDLING       */
    catch (e: RedirectResponseException) {
        /*  API RETURNED REDIRECTION STATUS AS EXCEPTION*/
        try {
            // Reads the error body as an ErrorResponse. If that fails, the fallback combines the
            // parse failure message, the Ktor message and the HTTP status.
            val errorResponse = e.response.call.body<ErrorResponse>()
            Result.Error(errorResponse)
        } catch (exception: Exception) {
            val error = Error(
                exception.message,
                e.message,
                e.response.status.value
            )
            Result.Error(ErrorResponse(error))
        }
    } catch (e: InternetConnectivityException) {
        /*  Error on NO INTERNET CONNECTION */
        val error = Error(
            e.message!!,
            e.message!!,
            e.code
        )
        // Uses the exception's own code rather than an HTTP status.
        Result.Error(ErrorResponse(error))
    } catch (e: ClientRequestException) {
        /*  API RETURNED CLIENT ERROR STATUS AS EXCEPTION  */
        try {
            val errorResponse = e.response.call.body<ErrorResponse>()
            Result.Error(errorResponse)
        } catch (exception: Exception) {
            val error = Error(
                exception.message,
                e.message,
                e.response.status.value
            )
            Result.Error(ErrorResponse(error))
        }
    } catch (e: TimeoutException) {
        /*  Error on SERVER TIMEOUT    */
        val error = Error(
            e.message,
            e.localizedMessage ?: "",
            500
        )
        // Timeouts are reported with a fixed code of 500.
        Result.Error(ErrorResponse(error))
    } catch (e: ServerResponseException) {
        /*  API RETURNED SERVER ERROR STATUS AS EXCEPTION   */
        try {
            // Here only a NoTransformationFoundException falls back to building an Error from the
            // status.
            val errorResponse = e.response.call.body<ErrorResponse>()
            Result.Error(errorResponse)
        } catch (exception: NoTransformationFoundException) {
            /*  ERROR BODY COULD NOT BE READ AS AN ERROR RESPONSE */
            val error = Error(
                exception.message!!,
                e.message,
                e.response.status.value
            )
            Result.Error(ErrorResponse(error))
        }
    } catch (e: Exception) {
        /*  Any other failure   */
        val error = Error(
            e.message ?: "Something went wrong!",
            "",
            500
        )
        // An empty description and code 500 are used, with a default text when the exception has
        // no message.
        Result.Error(ErrorResponse(error))
    }

    // The value of the try/catch expression, success or error, is emitted as the single result.
    emit(result)
}
