/*
 * Runs the check-out call for one visit and reports it as a stream of results. The handler keeps
 * the API wrapper, which supplies the HTTP client and bearer token, and the visit id. emitCheckOut
 * must run with a FlowCollector as its receiver, for example inside a flow builder. It first emits
 * Loading, then sends a POST, and finally emits one Success or Error. Any non-2xx status becomes a
 * Ktor response exception, and each catch turns it into an ErrorResponse.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.body
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

internal class VisitCheckOutHandler(
    private val impl: KtorApiInterfaceImpl,
    private val visitId: String
) {

    /**
     * The try/catch is an expression, so each handled path produces the single value emitted at
     * the end.
     */
    suspend fun FlowCollector<Result<Unit>>.emitCheckOut() {
        emit(Result.Loading())
        val result = try {
            val request = HttpRequestBuilder()
            // Only the exact lowercase "{id}" placeholder is replaced, so a visitId of "abc" gives
            // "v2/visit/abc/check-out".
            request.url(
                "v2/visit/{id}/check-out"
                    .replace(
                        oldValue = "{id}",
                        newValue = visitId,
                        ignoreCase = false
                    )
            )
            request.bearerAuth(impl.token)
            request.method = HttpMethod.Post
            // The status is checked below by this code, not assumed from the client's settings.
            val httpResponse: HttpResponse = HttpStatement(request, impl.httpClient).execute()
            val statusCode = httpResponse.status.value
            // Non-2xx statuses are turned into the matching Ktor response exception
            if (statusCode < 200 || statusCode >= 300) {
                // Statuses outside 300..599, such as 101 or 600, reach the plain Exception. The
                // last catch then reports "Something went wrong!" with status 500.
                when (statusCode) {
                    in 300..399 -> throw RedirectResponseException(httpResponse, httpResponse.status.description)
                    in 400..499 -> throw ClientRequestException(httpResponse, httpResponse.status.description)
                    in 500..599 -> throw ServerResponseException(httpResponse, httpResponse.status.description)
                    else -> throw Exception()
                }
            }
            // The body is read as Unit, so a successful call carries only the status. For example,
            // a 200 becomes code 200 with message "OK".
            val bodyResponse = httpResponse.body<Unit?>()
            Result.Success(
                body = bodyResponse,
                code = httpResponse.status.value,
                message = httpResponse.status.description
            )
        } catch (e: ClientRequestException) {
            // -----for 4xx
            try {
                // This first tries to use the server's own error payload. If decoding it fails,
                // the fallback below builds one from the exception and the real status.
                val errorResponse = e.response.body<ErrorResponse>()
                Result.Error(errorResponse)
            } catch (decodeException: Exception) {
                // The decode failure's message is used when present, and the
                // ClientRequestException message otherwise.
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = decodeException.message ?: e.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: RedirectResponseException) {
            // ----for 3xx
            try {
                val errorResponse = e.response.body<ErrorResponse>()
                Result.Error(errorResponse)
            } catch (decodeException: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = decodeException.message ?: e.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        }
        // --- for 5xx
        catch (e: ServerResponseException) {
            try {
                // Only NoTransformationFoundException is caught for the decode here, unlike the
                // broader Exception in the 3xx and 4xx branches.
                val errorResponse = e.response.body<ErrorResponse>()
                Result.Error(errorResponse)
            } catch (transformationException: NoTransformationFoundException) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = transformationException.message!!,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: TimeoutException) {
            // There is no HTTP response here, so the status is fixed at 500 and the name defaults
            // to empty.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message,
                        name = e.localizedMessage.orEmpty(),
                        statusCode = 500
                    )
                )
            )
        } catch (e: InternetConnectivityException) {
            // The status comes from the connectivity exception's own code, not from HTTP.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message!!,
                        name = e.message!!,
                        statusCode = e.code
                    )
                )
            )
        } catch (e: Exception) {
            // This catches anything the earlier catches do not, including the unmatched-status
            // Exception thrown above.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message ?: "Something went wrong!",
                        name = "",
                        statusCode = 500
                    )
                )
            )
        }
        // This is the second and last emission, after Loading.
        emit(result)
    }
}
