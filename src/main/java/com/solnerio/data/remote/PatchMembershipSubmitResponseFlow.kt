/*
 * Sends a PATCH for a membership request and reports the outcome to a flow collector as Result
 * values: Loading first, then the final Success or Error. Statuses outside 2xx are turned into
 * Ktor response exceptions inside the try. This lets the catch blocks share one way of building
 * errors. Each tries to read the response body as an ErrorResponse, and if that fails it builds an
 * Error from the exception messages and the status code. Connectivity failures, timeouts and any
 * other exception also become Error results.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.SubmitMembershipRequest
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

class PatchMembershipSubmitResponseFlow(private val impl: KtorApiInterfaceImpl,private val request: SubmitMembershipRequest) {
    suspend operator fun invoke(collector: FlowCollector<Result<Unit>>){
        collector.emit(Result.Loading())
        val response = try {
            val client = impl.httpClient
            // The id placeholder is swapped for the membership id, so a membershipId of "42" gives
            // "purchase/membership/42/request".
            val path = "purchase/membership/{id}/request".replace("{id}",request.membershipId)
            val httpResponse = client.patch(path){
                bearerAuth(impl.token)
                // Only the isCorporateAdopted value is sent as the body, not the whole request
                // object.
                setBody(request.isCorporateAdopted)
            }
            val status = httpResponse.status.value
            // Each non-2xx range throws the matching Ktor exception, so the error handling below
            // is chosen by status range.
            if (status in 200..299) {
                val data = httpResponse.body<Unit?>()
                Result.Success(
                    body = data,
                    code = httpResponse.status.value,
                    message = httpResponse.status.description
                )
            }  else if (status in 300..399) {
                throw RedirectResponseException(httpResponse, httpResponse.status.description)
            } else if (status in 400..499) {
                throw ClientRequestException(httpResponse, httpResponse.status.description)
            } else if (status in 500..599) {
                throw ServerResponseException(httpResponse, httpResponse.status.description)
            } else {
                // Statuses outside 200..599 land in the generic Exception catch. Exception() has
                // no message, so the result is an Error with "Something went wrong!" and code 500.
                throw Exception()
            }
        } catch (redirect: RedirectResponseException) {
            try {
                val response = redirect.response
                // Any failure while decoding this body falls to the catch below, which keeps the
                // real status code.
                val info = response.body<ErrorResponse>()
                Result.Error(info)
            } catch (e: Exception) {
                val errors = Error(e.message, redirect.message, redirect.response.status.value)
                Result.Error(ErrorResponse(errors))
            }
        } catch (client: ClientRequestException) {
            try {
                val response = client.response
                val info = response.body<ErrorResponse>()
                Result.Error(info)
            } catch (e: Exception) {
                val errors = Error(e.message, client.message, client.response.status.value)
                Result.Error(ErrorResponse(errors))
            }
        } catch (server: ServerResponseException) {
            // Server errors, like redirects and client errors, have a fallback for bodies that cannot be read as ErrorResponse.
            // It builds the Error from the exception message and the real status code.
            try {
                val response = server.response
                val info = response.body<ErrorResponse>()
                Result.Error(info)
            } catch (e: NoTransformationFoundException) {
                val message = e.message!!
                val errorMessage = server.message
                val code = server.response.status.value
                val errors = Error(message, errorMessage,code)
                val error = ErrorResponse(errors)
                Result.Error(error)
            }
        } catch (noConnection: InternetConnectivityException){
            // Unlike the timeout and generic branches, the code here comes from the exception
            // itself instead of a fixed 500.
            val errors = Error(noConnection.message!!, noConnection.message!!,noConnection.code)
            val error = ErrorResponse(errors)
            Result.Error(error)
        } catch (timeout: TimeoutException){
            // Timeouts are reported with code 500. If the localized message is null, an empty
            // string is used.
            val errors = Error(timeout.message, timeout.localizedMessage?:"",500)
            val error = ErrorResponse(errors)
            Result.Error(error)
        }
        catch (e: Exception) {
            val errors = Error(e.message ?: "Something went wrong!", "",500)
            val error = ErrorResponse(errors)
            Result.Error(error)
        }
        // The try is an expression whose value is the Result, so each handled branch reaches this
        // single emit.
        collector.emit(response)
    }
}
