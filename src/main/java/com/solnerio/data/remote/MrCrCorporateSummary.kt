/*
 * Produces a cold flow that, once collected, emits Loading and then exactly one Result for an
 * authenticated GET of a corporate transaction summary. Non-2xx status codes are turned into Ktor
 * response exceptions inside the same try, so the catch chain below becomes the single place where
 * failures are mapped. For 3xx, 4xx and 5xx responses it first tries to read the server's own
 * ErrorResponse body and, if that fails, builds an ErrorResponse from the status code and
 * exception messages. Other failures get status 500, or the connectivity exception's code.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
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
import io.ktor.util.reflect.typeInfo
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

suspend fun KtorApiInterfaceImpl.getMrCrCorporateSummaryFlow(id: String): Flow<Result<DayPassSummaryDTO>> =
    flow {
        // Emitted before any network work, so collectors can show progress even if the request
        // throws immediately.
        emit(Result.Loading())
        val response = try {
            val requestBuilder = HttpRequestBuilder().apply {
                // The id is substituted verbatim, so id 42 yields
                // corporate/transactions/42/summary.
                url("corporate/transactions/{id}/summary".replace("{id}", id))
                bearerAuth(token)
                method = HttpMethod.Get
            }
            val response = HttpStatement(requestBuilder, httpClient).execute()
            val statusCode = response.status.value

            // Only 2xx statuses deserialize the body as the summary DTO; every other status range
            // leaves this try by throwing.
            if (statusCode in 200..299) {
                val apiResponse = response.body<DayPassSummaryDTO>()
                Result.Success(apiResponse , statusCode , response.status.description)
            } else if (statusCode in 300..399) {
                throw RedirectResponseException(response, response.status.description)
            } else if(statusCode in 400..499) {
                throw ClientRequestException(response, response.status.description)
            } else if(statusCode in 500..599){
                throw ServerResponseException(response, response.status.description)
            } else {
                // Statuses outside 200..599, such as 101, throw a plain Exception with no message,
                // which the final catch turns into the message "Something went wrong!" with status
                // 500.
                throw Exception()
            }
        } catch (redirectException: RedirectResponseException) {
            try {
                // A null or unreadable body makes the cast or read throw, which the inner catch
                // below handles.
                Result.Error(errorResponse = redirectException.response.call.bodyNullable(
                    typeInfo<ErrorResponse>()
                ) as ErrorResponse)
            } catch (transformationException: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            statusCode = redirectException.response.status.value,
                            message = transformationException.message,
                            name = redirectException.message
                        )
                    )
                )
            }
        } catch (networkException: InternetConnectivityException) {
            // The exception's code is reported as the status.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        statusCode = networkException.code,
                        message = networkException.message!!,
                        name = networkException.message!!
                    )
                )
            )
        } catch (clientException: ClientRequestException) {
            try {
                // A 404 lands here and first tries to parse the server's ErrorResponse body.
                Result.Error(errorResponse = clientException.response.call.bodyNullable(
                    typeInfo<ErrorResponse>()
                ) as ErrorResponse)
            } catch (transformationException: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            statusCode = clientException.response.status.value,
                            message = transformationException.message,
                            name = clientException.message
                        )
                    )
                )
            }
        } catch (timeOutException: TimeoutException) {
            // Timeouts carry no HTTP status, so 500 is reported in its place.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        statusCode = 500,
                        message = timeOutException.message,
                        name = timeOutException.localizedMessage ?: ""
                    )
                )
            )
        } catch (serverException: ServerResponseException) {
            try {
                Result.Error(errorResponse = serverException.response.call.bodyNullable(
                    typeInfo<ErrorResponse>()
                ) as ErrorResponse)
            } catch (transformationException: NoTransformationFoundException) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            statusCode = serverException.response.status.value,
                            message = transformationException.message!!,
                            name = serverException.message
                        )
                    )
                )
            }
        } catch (unknownException: Exception) {
            // Catches anything not matched above, including the Exception thrown for out-of-range
            // status codes.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        statusCode = 500,
                        message = unknownException.message ?: "Something went wrong!",
                        name = ""
                    )
                )
            )
        }
        // Every path through the try or its catches yields a Result, so this single emit completes
        // the flow after Loading.
        emit(response)
    }
