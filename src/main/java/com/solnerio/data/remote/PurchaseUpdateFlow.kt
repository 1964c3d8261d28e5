/*
 * Sends a purchase status update as an authenticated POST and reports the outcome as a cold Flow
 * of Result values: Loading first, then the result of the call. The HTTP status picks the path. A
 * 2xx code becomes Success with the code and description. Other ranges are rethrown as Ktor
 * response exceptions so the catch blocks can try to decode the server's ErrorResponse body.
 * Timeouts, connectivity failures and other exceptions are turned into Error values rather than
 * leaving the flow. Nothing is sent until the flow is collected.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.PurchaseUpdateRequest
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.flow

/**
 * Extension on KtorApiInterfaceImpl that reads its httpClient and token; a null request is still
 * passed to setBody.
 */
fun KtorApiInterfaceImpl.purchaseUpdateFlow(
    purchaseUpdateRequest : PurchaseUpdateRequest?
) = flow<Result<Unit>> {
    // Emitted before the network call so collectors can show progress while the request runs.
    emit(Result.Loading())
    val result = try {
        val response: HttpResponse =
            this@purchaseUpdateFlow.httpClient.request {
                // The path has no scheme or host, so the client must supply them.
                url("v3/purchase/status/update")
                bearerAuth(this@purchaseUpdateFlow.token)
                method = HttpMethod.Post
                setBody(purchaseUpdateRequest)
            }
        // Non-2xx statuses are turned into the matching Ktor response exceptions
        when (response.status.value) {
            in 200..299 -> Result.Success(response.body<Unit?>(), response.status.value, response.status.description)
            in 300..399 -> throw RedirectResponseException(response, response.status.description)
            in 400..499 -> throw ClientRequestException(response, response.status.description)
            in 500..599 -> throw ServerResponseException(response, response.status.description)
            else -> throw Exception()
        }
    }
    catch (e: RedirectResponseException){
        // The error body is decoded first. If that fails for any reason, such as a 404 with a
        // non-JSON body, an Error is built from the decode message, the exception message and the
        // real status code.
        try {
            Result.Error(errorResponse = e.response.body<ErrorResponse>())
        }
        catch (decodeFailure: Exception){
            Result.Error(errorResponse = ErrorResponse(
                error = Error(message = decodeFailure.message, name = e.message, statusCode = e.response.status.value)
            ))
        }
    }
    catch (e: ClientRequestException){
        try {
            Result.Error(errorResponse = e.response.body<ErrorResponse>())
        }
        catch (decodeFailure: Exception){
            Result.Error(errorResponse = ErrorResponse(
                error = Error(message = decodeFailure.message, name = e.message, statusCode = e.response.status.value)
            ))
        }
    }
    catch (e: ServerResponseException){
        // Server errors, like 3xx/4xx ones, fall back when the body can't be read as ErrorResponse; the error is
        // then built from the exception messages and the real status code.
        try {
            Result.Error(errorResponse = e.response.body<ErrorResponse>())
        }
        catch (noTransformation: NoTransformationFoundException){
            Result.Error(errorResponse = ErrorResponse(
                error = Error(message = noTransformation.message!!, name = e.message, statusCode = e.response.status.value)
            ))
        }
    }
    catch (e: TimeoutException){
        // No response exists on a timeout, so status 500 is reported.
        Result.Error(errorResponse = ErrorResponse(
            error = Error(message = e.message, name = e.localizedMessage?: "", statusCode = 500)
        ))
    }
    catch (e: InternetConnectivityException){
        // The status code comes from the connectivity exception's own code.
        Result.Error(errorResponse = ErrorResponse(
            error = Error(message = e.message!!, name = e.message!!, statusCode = e.code)
        ))
    }
    catch (e: Exception){
        // Catches everything else, including a status such as 600 from the else branch. It reports
        // 500, with a default message when the exception has none.
        Result.Error(errorResponse = ErrorResponse(
            error = Error(message = e.message?: "Something went wrong!", name = "", statusCode = 500)
        ))
    }
    // The single result is emitted after Loading, whichever branch produced it.
    emit(result)
}
