/*
 * Fetches the MR/CR summary for one booking over Ktor and reports it to a flow collector, first as
 * Loading and then as a single Success or Error. Any status outside 2xx is rethrown as a Ktor
 * response exception. The catch blocks below then turn each kind of failure into an ErrorResponse,
 * so network, timeout and parsing problems reach the collector as data.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.mr_cr.MrCrSummaryResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

@Suppress("KotlinConstantConditions")
internal suspend fun KtorApiInterfaceImpl.collectMrCrSummary(
    id: String,
    collector: FlowCollector<Result<MrCrSummaryResponse>>,
) {
    // Loading is emitted before the request starts, so collectors can show progress while the call
    // suspends.
    collector.emit(Result.Loading())
    val result: Result<MrCrSummaryResponse> = try {
        val res: HttpResponse =
            httpClient.get(
                urlString = "booking/{id}/mrcr".replace("{id}", id),
            ) {
                // The token comes from the KtorApiInterfaceImpl receiver.
                bearerAuth(token)
            }
        // For example, status 404 falls in 400..499 and is thrown as ClientRequestException, which
        // is caught below. A status outside 200..599 throws a plain Exception and ends in the
        // generic 500 error.
        when (res.status.value) {
            in 200..299 -> {
                // If deserialization fails here, the exception is not one of the response types
                // and lands in the final Exception catch.
                val resData: MrCrSummaryResponse = res.body()
                Result.Success(
                    body = resData,
                    code = res.status.value,
                    message = res.status.description
                )
            }

            in 300..399 -> throw RedirectResponseException(res, res.status.description)
            in 400..499 -> throw ClientRequestException(res, res.status.description)
            in 500..599 -> throw ServerResponseException(res, res.status.description)
            else -> throw Exception()
        }
    } catch (e: RedirectResponseException) {
        // The server's own error JSON is preferred. If it cannot be read, an error is built from
        // the parsing message and the HTTP status.
        try {
            val errorData = e.response.body<ErrorResponse>()
            Result.Error(errorData)
        } catch (parsingException: Exception) {
            val errorData = ErrorResponse(
                error = Error(
                    message = parsingException.message,
                    name = e.message,
                    statusCode = e.response.status.value
                )
            )
            Result.Error(errorData)
        }
    } catch (e: InternetConnectivityException) {
        val errorData = ErrorResponse(
            error = Error(
                message = e.message!!,
                name = e.message!!,
                statusCode = e.code
            )
        )
        Result.Error(errorData)
    } catch (e: ClientRequestException) {
        try {
            val errorData = e.response.body<ErrorResponse>()
            Result.Error(errorData)
        } catch (parsingException: Exception) {
            val errorData = ErrorResponse(
                error = Error(
                    message = parsingException.message,
                    name = e.message,
                    statusCode = e.response.status.value
                )
            )
            Result.Error(errorData)
        }
    } catch (e: TimeoutException) {
        // Timeouts carry no HTTP status, so 500 is reported.
        val errorData = ErrorResponse(
            error = Error(
                message = e.message,
                name = e.localizedMessage ?: "",
                statusCode = 500
            )
        )
        Result.Error(errorData)
    } catch (e: ServerResponseException) {
        try {
            val errorData = e.response.body<ErrorResponse>()
            Result.Error(errorData)
        } catch (parsingException: NoTransformationFoundException) {
            val errorData = ErrorResponse(
                error = Error(
                    message = parsingException.message!!,
                    name = e.message,
                    statusCode = e.response.status.value
                )
            )
            Result.Error(errorData)
        }
    } catch (e: Exception) {
        // Because this catch comes last, the more specific types above match first. A null message
        // becomes a fixed default text.
        val errorData = ErrorResponse(
            error = Error(
                message = e.message ?: "Something went wrong!",
                name = "",
                statusCode = 500
            )
        )
        Result.Error(errorData)
    }
    // This emit happens once, after whichever branch produced the result.
    collector.emit(result)
}
