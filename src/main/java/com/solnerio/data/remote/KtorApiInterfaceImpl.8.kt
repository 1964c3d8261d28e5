package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.TicketRequest
import com.solnerio.data.pojo.response_model.contact.TicketDTO
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.HttpClient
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

class KtorApiInterfaceImpl(
    private val httpClient: HttpClient
) {

    /**
     * Must be assigned before a flow from getTickets is collected. Otherwise reading it throws
     * UninitializedPropertyAccessException, which the catch-all turns into a code 500 error.
     */
    private lateinit var token: String

    fun getTickets(ticketRequest: TicketRequest): Flow<Result<List<TicketDTO>>> = flow {
        // Collectors always get Loading first, then exactly one Success or Error.
        emit(Result.Loading())
        val result: Result<List<TicketDTO>> = try {
            val response: HttpResponse = HttpStatement(HttpRequestBuilder().apply {
                url("queries")
                // A null filter is left out of the query string rather than sent empty.
                ticketRequest.queryCategory?.let { parameter("queryCategory", it) }
                ticketRequest.queryStatus?.let { parameter("queryStatus", it) }
                bearerAuth(token)
                method = HttpMethod.Get
            }, httpClient).execute()
            val statusCode = response.status.value
            when (statusCode) {
                in 300..399 -> throw RedirectResponseException(
                    response, response.status.description
                )

                in 400..499 -> throw ClientRequestException(response, response.status.description)
                in 500..599 -> throw ServerResponseException(response, response.status.description)
                // 2xx falls through to parsing. Any other code outside 300..599 throws a
                // message-less Exception, so the catch-all reports "Something went wrong!" with
                // code 500.
                !in 200..299 -> throw Exception()
            }
            val data = response.body<List<TicketDTO>?>()
            Result.Success(data = data, status = statusCode, message = response.status.description)
        } catch (re: RedirectResponseException) {
            Result.Error(re.response.body<ErrorResponse>())
        } catch (netException: InternetConnectivityException) {
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = netException.message!!,
                        title = netException.message!!,
                        code = netException.code
                    )
                )
            )
        } catch (ce: ClientRequestException) {
            Result.Error(ce.response.body<ErrorResponse>())
        } catch (timeout: TimeoutException) {
            // Timeouts are reported as code 500, and the title falls back to an empty string when
            // there is no localized message.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = timeout.message,
                        title = timeout.localizedMessage ?: "",
                        code = 500
                    )
                )
            )

        } catch (se: ServerResponseException) {
            // A 5xx body may not deserialize into ErrorResponse. In that case an error is built
            // that still carries the real status code.
            try {
                Result.Error(se.response.body<ErrorResponse>())

            } catch (e: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = e.message!!,
                            title = se.message,
                            code = se.response.status.value
                        )
                    )
                )
            }
        } catch (e: Exception) {
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = e.message ?: "Something went wrong!",
                        title = "",
                        code = 500
                    )
                )
            )
        }
        // Both the success and error paths reach this single emit.
        emit(result)
    }
}
