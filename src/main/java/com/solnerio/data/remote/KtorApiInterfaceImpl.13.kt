package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.VisitsManualCheckInRequest
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import com.solnerio.data.util.Result

import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody

import java.util.concurrent.TimeoutException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class KtorApiInterfaceImpl(private val httpClient: HttpClient) : KtorApiInterface{

    /**
     * setToken must run first: reading an unset lateinit throws inside the try below, which the
     * general catch turns into a code-500 error.
     */
    private lateinit var token: String

    fun setToken(token: String) {
        this.token = token
    }

    override fun postVisitManualCheckInRequest(request: VisitsManualCheckInRequest): Flow<Result<Unit>> =
        flow {
            emit(Result.Loading())
            // Every outcome becomes a value, so after Loading the flow emits exactly one more
            // Result.
            val result = try {
                // Only the "{id}" placeholder is replaced, with the visit id.
                val response = httpClient.post("v2/visit/{id}/manual-checkin".replace("{id}",
                    request.visitId)) {
                    bearerAuth(token)
                    setBody(request.visitCheckIn)
                }
                // Non-2xx statuses are mapped to Ktor's response exceptions and handled below
                when (response.status.value) {
                    in 200..299 -> {
                        val result = response.body<Unit?>()
                        Result.Success(result, response.status.value, response.status.description)
                    }
                    in 300..399 -> {
                        throw RedirectResponseException(response, response.status.description)
                    }
                    in 400..499 -> {
                        throw ClientRequestException(response, response.status.description)
                    }
                    in 500..599 -> {
                        throw ServerResponseException(response, response.status.description)
                    }
                    else -> {
                        // A status outside 200..599 throws with no message, so the general catch
                        // reports "Something went wrong!" with code 500.
                        throw Exception()
                    }
                }
            } catch (e: RedirectResponseException){
                Result.Error(e.response.body<ErrorResponse>())
            }catch (e: InternetConnectivityException) {
                Result.Error(ErrorResponse(Error(message = e.message!!, messageUser = e.message!!, code = e.code)))
            }  catch (e: ClientRequestException) {
                Result.Error(e.response.body<ErrorResponse>())
            }catch (e: TimeoutException) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            message = e.message,
                            messageUser = e.localizedMessage ?: "",
                            code = 500
                        )
                    )
                )
            }catch (e: ServerResponseException) {
                // Unlike the 3xx and 4xx handlers, a 5xx body that cannot be read as ErrorResponse
                // still yields an Error, carrying the HTTP status code.
                try {
                    Result.Error(e.response.body<ErrorResponse>())
                } catch (ex : NoTransformationFoundException) {
                    Result.Error(
                        ErrorResponse(
                            Error(
                                message = ex.message!!,
                                messageUser = e.message,
                                code = e.response.status.value
                            )
                        )
                    )
                }
            } catch(e: Exception) {
                Result.Error(ErrorResponse(Error(message = e.message ?: "Something went wrong!", messageUser = "", code = 500)))
            }
            emit(result)
        }
}
