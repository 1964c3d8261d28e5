/*
 * Sends a PATCH that records a coach-mark-seen value and reports the outcome through a flow
 * collector of Result<Unit>. The collector first receives Loading, then either a Success for a 2xx
 * status or an Error built from the response body or the caught exception. Non-2xx statuses are
 * turned into ktor exceptions inside the try, so failures end up in one of the catch branches.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

suspend fun FlowCollector<Result<Unit>>.emitCoachMarkUpdate(
    httpClient : HttpClient,
    token: String,
    coachMarkSeen: Int
){
    emit(Result.Loading())
    val success: Result<Unit>? = try {
        // The body is built by string interpolation; coachMarkSeen is an Int, so it appears as a
        // bare number, e.g. 1 gives {"coachMarkSeen":1}.
        val json = "{\"coachMarkSeen\":$coachMarkSeen}"
        val response = httpClient.patch("v3/coachmark-seen"){
            setBody(json)
            bearerAuth(token)
        }

        // Map any non-2xx status to the matching ktor exception
        val value = response.status.value
        // For example, 304 throws RedirectResponseException, 404 throws ClientRequestException and
        // 503 throws ServerResponseException; a status such as 100 matches no range and reaches
        // the plain Exception and the generic catch.
        if (value !in 200 until 300) {
            if (value in 300 until 400) {
                throw RedirectResponseException(response, response.status.description)
            }
            if (value in 400 until 500) {
                throw ClientRequestException(response, response.status.description)
            }
            if (value in 500 until 600) {
                throw ServerResponseException(response, response.status.description)
            }
            throw Exception()
        }

        Result.Success(
            response.body(),
            response.status.value,
            response.status.description
        )
    } catch (e: RedirectResponseException) {
        // This first tries to parse the server's own ErrorResponse; if that fails, it builds one
        // from the parse error's message, the exception message and the status code.
        emit(Result.Error(try {
            e.response.body<ErrorResponse>()
        } catch (transformationError: Exception) {
            ErrorResponse(Error(message = transformationError.message, name = e.message, statusCode = e.response.status.value))
        }))
        // Each catch yields null, so the final emit is skipped; the error has already been emitted
        // here.
        null
    }catch (e: InternetConnectivityException){
        emit(Result.Error(ErrorResponse(error = Error(message = e.message!!, name = e.message!!, statusCode = e.code))))
        null
    }catch (e: ClientRequestException) {
        emit(Result.Error(try {
            e.response.body<ErrorResponse>()
        } catch (transformationError: Exception) {
            ErrorResponse(Error(message = transformationError.message, name = e.message, statusCode = e.response.status.value))
        }))
        null
    }catch (e: TimeoutException) {
        // No response exists on a timeout, so status 500 is reported.
        emit(Result.Error(ErrorResponse(error = Error(message = e.message, name = e.localizedMessage?:"", statusCode = 500))))
        null
    } catch (e: ServerResponseException) {
        try {
            emit(Result.Error(e.response.body()))
        }catch (transformationError: NoTransformationFoundException){
            emit(Result.Error(
                ErrorResponse(
                    Error(
                        message = transformationError.message!!, name = e.message, statusCode = e.response.status.value
                    ))
            ))
        }
        null
    } catch (e: Exception) {
       // This also catches the plain Exception thrown for unmatched statuses, and uses "Something
       // went wrong!" when the message is null.
       emit(Result.Error(
           ErrorResponse(
               Error(
                   message = e.message?:"Something went wrong!", name = "", statusCode = 500
               ))
       ))
        null
    }
    // Emitting after the try keeps exceptions thrown by downstream collectors from being caught
    // and turned into Error results.
    if (success != null) {
        emit(success)
    }
}
