/*
 * Builds a cold flow that posts a check-out request for one visit and reports the outcome. The
 * flow emits a loading state, then exactly one final result, and collecting it again sends the
 * request again. A non-2xx status is thrown as the matching Ktor response exception, and the catch
 * clauses below turn each exception into an error result. For redirect, client and server errors,
 * the error prefers the server's own ErrorResponse body, and builds one from the status when that
 * body can't be read. Connectivity problems, timeouts and any other exception also become errors,
 * each with its own status code.
 */
package com.solnerio.data.remote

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

/**
 * Posts the check-out of a corporate visit and reports the outcome as a flow of [Result].
 */
internal class CheckOutVisitFlow(
    private val api: KtorApiInterfaceImpl,
    private val visitId: String
) {
    /**
     * Emits [Result.Loading] first, then the success or error result of the request.
     */
    fun flow(): Flow<Result<Unit>> = flow {
        // Loading is emitted before the request starts, so collectors can show progress while the
        // call is pending.
        emit(value = Result.Loading())
        val result: Result<Unit> = try {
            api.httpClient.request {
                // The placeholder is replaced by the raw visit id, so visitId "abc" gives
                // "v2/corporate-visit/abc/check-out".
                url(urlString = "v2/corporate-visit/{id}/check-out".replace(oldValue = "{id}", newValue = visitId))
                // The token is read from api on every collection, so a token set later on api is
                // used by later requests.
                bearerAuth(token = api.token)
                method = HttpMethod.Post
            }.also { response ->
                // Anything outside 2xx is turned into the matching response exception
                val status = response.status.value
                // For example, 204 skips this block, 302 becomes RedirectResponseException, 404
                // becomes ClientRequestException and 503 becomes ServerResponseException.
                if (200 > status || status >= 300) {
                    if (300 <= status && status < 400) {
                        throw RedirectResponseException(response, response.status.description)
                    }
                    if (400 <= status && status < 500) {
                        throw ClientRequestException(response, response.status.description)
                    }
                    if (500 <= status && status < 600) {
                        throw ServerResponseException(response, response.status.description)
                    }
                    // This is reached only for a status below 200 or from 600 up. Exception() has
                    // no message, so the final catch reports "Something went wrong!" with code
                    // 500.
                    throw Exception()
                }
            }.let { response ->
                Result.Success<Unit>(
                    body = response.body<Unit?>(),
                    code = response.status.value,
                    message = response.status.description
                )
            }
        } catch (e: RedirectResponseException) {
            // The body is read as ErrorResponse first. If that fails, the fallback keeps the real
            // status code and uses the read failure's message.
            try {
                Result.Error(errorResponse = e.response.body<ErrorResponse>())
            } catch (ex: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = ex.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: ClientRequestException) {
            try {
                Result.Error(errorResponse = e.response.body<ErrorResponse>())
            } catch (ex: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = ex.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: ServerResponseException) {
            // Server errors, like the others, fall back when the body cannot be read as ErrorResponse. The
            // converter's message becomes the title, and the real status code is kept.
            try {
                Result.Error(errorResponse = e.response.body<ErrorResponse>())
            } catch (ex: NoTransformationFoundException) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = ex.message!!,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: InternetConnectivityException) {
            // The status code comes from the exception's own code rather than a fixed value.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message!!,
                        name = e.message!!,
                        statusCode = e.code
                    )
                )
            )
        } catch (e: TimeoutException) {
            // A timeout is reported as 500, with an empty name when the exception has no localized
            // message.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message,
                        name = e.localizedMessage ?: "",
                        statusCode = 500
                    )
                )
            )
        } catch (e: Exception) {
            // This catch comes last, so the more specific exceptions above are matched before it.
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
        // This is the only emission after Loading, and it happens whether the result is a success
        // or an error.
        emit(value = result)
    }
}
