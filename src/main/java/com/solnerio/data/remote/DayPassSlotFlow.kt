/*
 * Builds a cold flow that fetches the available day-pass slots for one space and start date. It
 * emits a loading marker, then exactly one success or error result. A GET request is built with
 * the space id put into the path, a bearer token and a startDate query parameter, then run through
 * the receiver's httpClient. The status code is sorted by range: 2xx becomes Success, while 3xx,
 * 4xx and 5xx are rethrown as Ktor response exceptions. The catch blocks then turn those into an
 * ErrorResponse, preferring the server's own error body.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.DayPassSlotRequest
import com.solnerio.data.pojo.response_model.day_pass.SlotsResponse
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
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Nothing runs until the flow is collected, and each collection sends a fresh request. The try
 * sits inside emit's argument, so request failures are emitted as a Result.Error value instead of
 * ending the flow with an exception.
 */
internal fun KtorApiInterfaceImpl.getDayPassSlotFlow(dayPassSlotRequest: DayPassSlotRequest): Flow<Result<SlotsResponse>> = flow{
    // Emitted first so collectors see a loading state before the network call suspends.
    emit(Result.Loading())
    emit(
        try {
            val result: HttpResponse = HttpStatement(
                HttpRequestBuilder().apply {
                    // The literal {id} placeholder is replaced as text; for example, spaceId "42"
                    // gives v3/space/42/daypass/available-slots.
                    url("v3/space/{id}/daypass/available-slots".replace("{id}", dayPassSlotRequest.spaceId))
                    bearerAuth(token = token)
                    parameter(key = "startDate" , value = dayPassSlotRequest.startDate)
                    method = HttpMethod.Get
                },
                httpClient
            ).execute()

            // A status of 404 falls in 400..499 and is rethrown as ClientRequestException, which
            // is caught below. Any status outside 200..599 throws a plain Exception that reaches
            // the final catch.
            when(result.status.value){
                in 200..299 -> {
                    // The body is read as a nullable SlotsResponse, alongside the numeric status
                    // and its description.
                    Result.Success(
                        body = result.body<SlotsResponse?>(),
                        code = result.status.value ,
                        message = result.status.description
                    )
                }
                in 300..399 -> throw RedirectResponseException(response = result , cachedResponseText = result.status.description)
                in 400..499 -> throw ClientRequestException(response = result , cachedResponseText = result.status.description)
                in 500..599 -> throw ServerResponseException(response = result , cachedResponseText = result.status.description)
                else -> throw Exception()
            }
        }
        catch (e: RedirectResponseException) {
            try {
                // If the payload cannot be read as ErrorResponse, the fallback builds one from the
                // read failure's message and the response status.
                Result.Error(errorResponse = e.response.body<ErrorResponse>())
            }
            catch (invalidEx: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = invalidEx.message , name = e.message, statusCode = e.response.status.value
                        )
                    )
                )
            }
        }
        catch (e: InternetConnectivityException) {
            // The connectivity exception supplies its own code, which becomes statusCode.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message!! , statusCode = e.code , name = e.message!!
                    )
                )
            )
        }
        catch (e: ClientRequestException) {
            try {
                Result.Error(errorResponse = e.response.body<ErrorResponse>())
            }
            catch (invalidEx: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = invalidEx.message , name = e.message, statusCode = e.response.status.value
                        )
                    )
                )
            }
        }
        catch (e: TimeoutException) {
            // A timeout has no HTTP status, so 500 is reported.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message , name = e.localizedMessage ?: "" , statusCode = 500
                    )
                )
            )
        }
        catch (e: ServerResponseException) {
            try {
                Result.Error(errorResponse = e.response.body<ErrorResponse>())
            }
            catch (invalidEx: NoTransformationFoundException) {
                // Only a NoTransformationFoundException from reading the body gets this fallback;
                // any other exception thrown by body() here is not caught by this block.
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = invalidEx.message!! , name = e.message, statusCode = e.response.status.value
                        )
                    )
                )
            }
        }
        catch (e: Exception) {
            // Catch-all for anything not matched above; it sits last because earlier, narrower
            // catches take precedence. A null message becomes fixed fallback text.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message ?: "Something went wrong!" , name = "", statusCode = 500
                    )
                )
            )
        }
    )
}
