/*
 * Fetches one roster's employees over HTTP with Ktor and reports the outcome through the receiving
 * flow collector, first as Loading and then as a Success or Error result. The request is built and
 * executed by hand, and its status code is sorted into ranges. Non-2xx ranges are turned into Ktor
 * exceptions, and the catch blocks map every handled exception to an ErrorResponse. For redirect,
 * client and server errors, the response body is parsed as ErrorResponse where possible, or else
 * an Error is built from the exception messages and the real status code.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.roster.RosterEmployeesResponse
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
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<RosterEmployeesResponse>>.collectRosterEmployeesResponse(
    api: KtorApiInterfaceImpl,
    rosterId: String
) {
    // Loading goes out before any network work; the final result is emitted after the whole try
    // expression has produced a value.
    emit(Result.Loading())
    val result = try {
        val httpResponse: HttpResponse = HttpStatement(
            HttpRequestBuilder().apply {
                // The id is put in by plain text replacement, so rosterId "42" gives the relative
                // path roster/42/employees.
                url("roster/{id}/employees".replace("{id}", rosterId))
                bearerAuth(api.token)
                method = HttpMethod.Get
            },
            api.httpClient
        ).execute()
        // The exceptions thrown in the branches below are caught by this same try, so a 404, for
        // example, becomes a ClientRequestException and ends as Result.Error. A status outside
        // 200..599 lands in the generic catch with statusCode 500.
        if (httpResponse.status.value in 200..299) {
            // The requested type is nullable, so Success may carry null data.
            val rosterEmployees = httpResponse.body<RosterEmployeesResponse?>()

            Result.Success(
                rosterEmployees,
                httpResponse.status.value,
                httpResponse.status.description
            )
        } else if (httpResponse.status.value in 300..399) {
            throw RedirectResponseException(httpResponse, httpResponse.status.description)
        } else if (httpResponse.status.value in 400..499) {
            throw ClientRequestException(httpResponse, httpResponse.status.description)
        } else if (httpResponse.status.value in 500..599) {
            throw ServerResponseException(httpResponse, httpResponse.status.description)
        } else {
            throw Exception()
        }
    } catch (e: RedirectResponseException) {
        // If the error body cannot be read as ErrorResponse, the parse failure's message is used,
        // falling back to the exception's own message.
        val errorBody: ErrorResponse = try {
            e.response.body()
        } catch (ex: Exception) {
            ErrorResponse(
                Error(
                    message = ex.message ?: e.message,
                    name = e.message,
                    statusCode = e.response.status.value
                )
            )
        }
        Result.Error(errorBody)
    } catch (e: InternetConnectivityException) {
        // The !! operators require the connectivity exception to carry a message.
        val error = ErrorResponse(
            Error(
                message = e.message!!,
                name = e.message!!,
                statusCode = e.code
            )
        )
        Result.Error(error)
    } catch (e: ClientRequestException) {
        val errorBody: ErrorResponse = try {
            e.response.body()
        } catch (ex: Exception) {
            ErrorResponse(
                Error(
                    message = ex.message ?: e.message,
                    name = e.message,
                    statusCode = e.response.status.value
                )
            )
        }
        Result.Error(errorBody)
    } catch (e: TimeoutException) {
        // A timeout has no HTTP response, so 500 is used as its status code.
        val error = ErrorResponse(
            Error(
                message = e.message,
                name = e.localizedMessage ?: "",
                statusCode = 500
            )
        )
        Result.Error(error)
    } catch (e: ServerResponseException) {
        val errorResponse: ErrorResponse = try {
            e.response.body()
        } catch (ex: NoTransformationFoundException) {
            ErrorResponse(
                Error(
                    message = ex.message!!,
                    name = e.message,
                    statusCode = e.response.status.value
                )
            )
        }
        Result.Error(errorResponse)
    } catch (e: Exception) {
        val error = ErrorResponse(
            Error(
                message = e.message ?: "Something went wrong!",
                name = "",
                statusCode = 500
            )
        )
        Result.Error(error)
    }
    emit(result)
}
