/*
 * Posts a meeting-room booking for one space and reports the outcome as a cold flow of Result
 * values: first Loading, then a Success or an Error. The request is built by hand on the client
 * and token from impl, and the status is checked here so that any non-2xx code becomes Ktor's
 * redirect, client or server exception. Each catch branch turns its failure into an ErrorResponse,
 * using the error body the server sent where it can be read and otherwise one built from the
 * exception. Nothing is sent until the flow is collected, and each collection sends the request
 * again.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.MrCrMeetingRoomRequest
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds the API wrapper and one booking request; the same request is reused by every call to
 * invoke.
 */
class MrCrMeetingRoomFlow(
    private val impl: KtorApiInterfaceImpl,
    private val mrCrMeetingRoomRequest: MrCrMeetingRoomRequest,
) {

    /**
     * As an operator, an instance can be called like a function to get the flow.
     */
    operator fun invoke(): Flow<Result<MrCrRequestDTO>> = flow {
        // Loading comes before any network work, so a collector can show progress while the
        // request runs.
        emit(Result.Loading())
        emit(
            try {
                val client = impl.httpClient
                val builder = HttpRequestBuilder()
                builder.url(
                    "v4/booking/{spaceId}/meeting-room".replace("{spaceId}", mrCrMeetingRoomRequest.spaceId)
                )
                builder.bearerAuth(impl.token)
                builder.setBody(mrCrMeetingRoomRequest.mrCrMeetingRoom)
                builder.method = HttpMethod.Post
                val response = HttpStatement(builder, client).execute()
                // Anything outside 2xx is turned into the matching Ktor response exception
                val statusValue = response.status.value
                // Only 200 to 299 count as success; 302 throws RedirectResponseException, 404
                // throws ClientRequestException and 503 throws ServerResponseException.
                if (200 > statusValue || statusValue >= 300) {
                    if (statusValue in 300 until 400) {
                        throw RedirectResponseException(response, response.status.description)
                    }
                    if (statusValue in 400 until 500) {
                        throw ClientRequestException(response, response.status.description)
                    }
                    if (statusValue in 500 until 600) {
                        throw ServerResponseException(response, response.status.description)
                    }
                    // A status below 200 or of 600 and above reaches this plain Exception and is
                    // reported by the last catch with status 500.
                    throw Exception()
                }
                // The body is read as nullable, so a Success may carry null data.
                val data = response.body<MrCrRequestDTO?>()
                Result.Success(
                    body = data,
                    code = response.status.value,
                    message = response.status.description
                )
            }catch (e: RedirectResponseException){
                // The server's own error body is tried first; if it cannot be read, an Error is
                // built from the read failure's message, the exception's message and the real
                // status code.
                try {
                    val response: ErrorResponse = e.response.body()
                    Result.Error(response)
                }catch (ex: Exception){
                    Result.Error(
                        ErrorResponse(
                            error = Error(
                                message = ex.message,
                                name = e.message,
                                statusCode = e.response.status.value
                            )
                        )
                    )
                }
            }catch (e: ClientRequestException){
                try {
                    val response: ErrorResponse = e.response.body()
                    Result.Error(response)
                }catch (ex: Exception){
                    Result.Error(
                        ErrorResponse(
                            error = Error(
                                message = ex.message,
                                name = e.message,
                                statusCode = e.response.status.value
                            )
                        )
                    )
                }
            }catch (e: InternetConnectivityException){
                // A connectivity failure keeps the exception's own code as the status.
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = e.message!!,
                            name = e.message!!,
                            statusCode = e.code
                        )
                    )
                )
            }catch (e: TimeoutException){
                // A timeout has no HTTP response, so it is reported with status 500 and an empty
                // name when there is no localized message.
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = e.message,
                            name = e.localizedMessage ?: "",
                            statusCode = 500
                        )
                    )
                )
            } catch ( e: ServerResponseException) {
                try {
                    val response: ErrorResponse = e.response.body()
                    Result.Error(response)
                }catch (ex: NoTransformationFoundException){
                    Result.Error(
                        ErrorResponse(
                            error = Error(
                                message = ex.message!!,
                                name = e.message,
                                statusCode = e.response.status.value
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                // Any other failure becomes status 500 with an empty name, and a default message
                // when the exception has none.
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = e.message ?: "Something went wrong!",
                            name = "",
                            statusCode = 500
                        )
                    )
                )
            }
        )
    }

}
