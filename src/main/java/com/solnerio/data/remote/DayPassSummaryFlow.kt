/*
 * Fetches a day pass summary over Ktor as a cold flow that emits Loading, then one Success or
 * Error result. It sends an authenticated GET and turns non-2xx statuses into Ktor's redirect,
 * client or server exceptions. Each caught exception is then mapped to an ErrorResponse. The
 * server's own error body is used when it can be read; otherwise an Error is built from exception
 * messages and a status code.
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
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun KtorApiInterfaceImpl.dayPassSummaryFlow(
    dayPassId: String,
): Flow<Result<DayPassSummaryDTO>> {
    // Nothing is requested until the flow is collected, and each collection sends a new request.
    return flow {
        emit(Result.Loading())
        val result: Result<DayPassSummaryDTO> = try {
            val response = httpClient.request {
                // The id is placed into the path, so id "abc" gives v3/transactions/abc/summary.
                url("v3/transactions/{id}/summary".replace("{id}", dayPassId))
                // Uses the token held by KtorApiInterfaceImpl when the flow is collected.
                bearerAuth(token)
                method = HttpMethod.Get
            }

            val errorResponse = response.status.value

            // Non-2xx statuses are turned into Ktor's response exceptions and handled below.
            if (errorResponse !in 200..299) {
                // A status outside 200..599, such as 101, throws a plain Exception, which the last
                // handler reports with code 500.
                throw when(errorResponse) {
                    in 300..399 -> RedirectResponseException(response, response.status.description)
                    in 400..499 -> ClientRequestException(response, response.status.description)
                    in 500..599 -> ServerResponseException(response, response.status.description)
                    else -> Exception()
                }
            } else {
                // The body is read only for 2xx, and a failure to read it is handled by the
                // generic handler below.
                Result.Success(
                    response.body<DayPassSummaryDTO>(),
                    errorResponse,
                    response.status.description
                )
            }

        } catch (e: RedirectResponseException) {


            // Tries the server's ErrorResponse body first; if it can't be read, builds one from
            // both messages and the real status, such as 302.
            try {
                Result.Error(e.response.body<ErrorResponse>())
            } catch (ex: Exception) {
                Result.Error(ErrorResponse(Error(ex.message ?: "", e.message, e.response.status.value)))
            }

        } catch (e: ClientRequestException) {


            try {
                Result.Error(e.response.body<ErrorResponse>())
            } catch (ex: Exception) {
                Result.Error(ErrorResponse(Error(ex.message ?: "", e.message, e.response.status.value)))
            }

        } catch (e: ServerResponseException) {

            // Unlike the 3xx and 4xx branches, this fallback covers only
            // NoTransformationFoundException.
            try {
                Result.Error(e.response.body<ErrorResponse>())
            } catch (ex: NoTransformationFoundException) {

                Result.Error(ErrorResponse(
                    Error(
                        ex.message!!,
                        e.message,
                        e.response.status.value
                    )
                ))
            }
        } catch (e: InternetConnectivityException) {
            // Both message fields take the connectivity exception's message, and the code comes
            // from the exception.
            Result.Error(
                ErrorResponse(
                    Error(
                        e.message!!,
                        e.message!!,
                        e.code
                    )
                )
            )
        } catch (e: TimeoutException) {
            // Timeouts are reported with code 500.
            Result.Error(
                ErrorResponse(
                    Error(
                        e.message,
                        e.localizedMessage ?: "",
                        500
                    )
                )
            )
        } catch (e: Exception) {

            // Every other failure becomes code 500, with a default message when the exception has
            // none.
            Result.Error(
                ErrorResponse(
                    Error(
                        e.message ?: "Something went wrong!",
                        "",
                        500
                    )
                )
            )
        }
        // Exactly one result follows the Loading emission.
        emit(result)
    }
}
