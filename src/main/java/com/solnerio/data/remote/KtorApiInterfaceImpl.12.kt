package com.solnerio.data.remote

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
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class KtorApiInterfaceImpl {

    /**
     * Emits Loading first, then exactly one Success or Error for the cancel request on each
     * collection.
     */
    fun patchVisitCancelRequest(bookingId: String): Flow<Result<Unit>> {
        return flow {
            // Collectors get the loading state before the network call starts.
            emit(Result.Loading())
            emit(
                try {
                    val response = HttpStatement(
                        HttpRequestBuilder().apply {
                            url("v3/users-visits/${bookingId}/cancel")
                            bearerAuth(token)
                            method = HttpMethod.Patch
                        },
                        httpClient
                    ).execute()
                    // Non-2xx statuses are mapped to the matching Ktor response exception
                    val statusCode = response.status.value
                    if (statusCode < 200 || statusCode >= 300) {
                        if (statusCode in 300 until 400) {
                            throw RedirectResponseException(response, response.status.description)
                        }
                        if (statusCode in 400 until 500) {
                            throw ClientRequestException(response, response.status.description)
                        }
                        if (statusCode in 500 until 600) {
                            throw ServerResponseException(response, response.status.description)
                        }
                        // Statuses outside 200..599 land here and reach the final catch, which
                        // reports "Something went wrong!" with 500.
                        throw Exception()
                    }
                    // The body is read as Unit, so Success carries only the status code and
                    // description.
                    val responseResult = response.body<Unit?>()
                    Result.Success(
                        responseResult, response.status.value,
                        response.status.description
                    )

                } catch (e: RedirectResponseException) {
                    Result.Error(e.response.call.body() as ErrorResponse)
                } catch (e: InternetConnectivityException) {
                    val message = e.message!!
                    Result.Error(
                        ErrorResponse(
                            Error(
                                message,
                                e.message!!,
                                e.code
                            )
                        )
                    )
                } catch (e: ClientRequestException) {
                    //4xx - responses
                    Result.Error(e.response.call.body() as ErrorResponse)
                } catch (e: TimeoutException) {
                    // A timeout has no response, so 500 is reported as its status.
                    Result.Error(ErrorResponse(Error(e.message, e.localizedMessage ?: "", 500)))
                } catch (e: ServerResponseException) {

                    // A 5xx body may not convert to ErrorResponse, so the fallback builds one from
                    // the exception messages and the real status code.
                    try {
                        Result.Error(e.response.call.body() as ErrorResponse)
                    } catch (transformException: NoTransformationFoundException) {
                        Result.Error(
                            ErrorResponse(
                                Error(
                                    transformException.message!!,
                                    e.message,
                                    e.response.status.value
                                )
                            )
                        )
                    }
                } catch (e: Exception) {
                    // This generic catch must stay last, or it would take the typed exceptions
                    // before their own handlers.
                    Result.Error(
                        ErrorResponse(
                            Error(
                                e.message ?: "Something went wrong!", "",
                                500
                            )
                        )
                    )
                }
            )
        }
    }


}
