/*
 * Sends a POST that books a slot for a corporate membership and employee, and reports the outcome
 * as a flow of Result values. invoke fills the path placeholders from the request, attaches
 * slotBody and the api token, runs the call on api.httpClient, and turns the response into
 * Result.Success or Result.Error. Any status outside 2xx is rethrown as the matching Ktor response
 * exception, so one chain of catch clauses builds the error results. Collectors see Loading before
 * the final result.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.CorporateBookMrCrSlotRequest
import com.solnerio.data.pojo.request_model.MrCrRequestDTO
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.flow

class PostMrCrCorporateSlotBookingFlow(
    private val api: KtorApiInterfaceImpl,
    private val request: CorporateBookMrCrSlotRequest
) {
    /**
     * The flow is cold: the request is sent only when the flow is collected, and sent again on
     * each new collection.
     */
    suspend fun invoke() = flow<Result<MrCrRequestDTO>> {
        emit(Result.Loading())
        // The try is an expression that yields the Result, so each catch branch must end in a
        // Result.Error value instead of emitting on its own.
        val response: Result<MrCrRequestDTO> = try {
            val builder = HttpRequestBuilder().apply {
                // The path is relative, and the placeholders are replaced by plain text
                // substitution with the request's ids.
                url(
                    "corporate/booking/{membershipId}/book-mr-slot/{employeeId}"
                        .replace("{membershipId}", request.membershipId)
                        .replace("{employeeId}", request.employeeId)
                )
                setBody(request.slotBody)
                bearerAuth(api.token)
                method = HttpMethod.Post
            }
            val httpResponse = HttpStatement(builder, api.httpClient).execute()
            // Map any non-2xx status to the matching Ktor response exception
            val status = httpResponse.status.value
            // For example, 404 fails the 2xx check and is thrown at 48 as ClientRequestException,
            // while 302 goes to the redirect branch.
            if (200 > status || status >= 300) {
                if (status in 300 until 400) {
                    throw RedirectResponseException(httpResponse, httpResponse.status.description)
                }
                if (status in 400 until 500) {
                    throw ClientRequestException(httpResponse, httpResponse.status.description)
                }
                if (status in 500 until 600) {
                    throw ServerResponseException(httpResponse, httpResponse.status.description)
                }
                // Statuses below 200 or from 600 up land here, and because this exception has no
                // message, the last catch turns it into "Something went wrong!" with code 500.
                throw Exception()
            }
            // The body is read only after the status check, so only a 2xx reply is decoded as
            // MrCrRequestDTO.
            val res: MrCrRequestDTO? = httpResponse.body()
            Result.Success(res, httpResponse.status.value, httpResponse.status.description)
        } catch (e: RedirectResponseException) {
            try {
                // The error reply is first decoded as the server's ErrorResponse, and if that
                // decode fails, a fallback Error is built from the decode message and the response
                // status.
                val errorResponse: ErrorResponse = e.response.body()
                Result.Error(errorResponse = errorResponse)
            } catch (ex: Exception) {
                Result.Error(errorResponse = ErrorResponse(error = Error(message = ex.message, name = e.message, statusCode = e.response.status.value)))
            }
        } catch (e: InternetConnectivityException){
            Result.Error(errorResponse = ErrorResponse(error = Error(message = e.message!!, name = e.message!!, statusCode = e.code)))
        } catch (e: ClientRequestException) {
            try {
                val errorResponse: ErrorResponse = e.response.body()
                Result.Error(errorResponse = errorResponse)
            } catch (ex: Exception) {
                Result.Error(errorResponse = ErrorResponse(error = Error(message = ex.message, name = e.message, statusCode = e.response.status.value)))
            }
        } catch (e: TimeoutException) {
            // A timeout has no HTTP response to read, so code 500 is set here.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message,
                        name = e.localizedMessage ?: "",
                        statusCode = 500
                    )
                )
            )
        } catch (e: ServerResponseException) {
            try {
                val errorResponse: ErrorResponse = e.response.body()
                Result.Error(errorResponse = errorResponse)
            } catch (ex: NoTransformationFoundException) {
                Result.Error(errorResponse = ErrorResponse(error = Error(message = ex.message!!, name = e.message, statusCode = e.response.status.value)))
            }
        } catch (e: Exception) {
            // This catches anything not matched above, including the exception thrown at 53, so it
            // must stay last or the specific clauses would never be reached.
            Result.Error(errorResponse = ErrorResponse(error = Error(message = e.message ?: "Something went wrong!", name = "",statusCode = 500)))
        }
        emit(response)
    }
}
