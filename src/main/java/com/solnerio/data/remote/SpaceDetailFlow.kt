/*
 * Fetches one space's detail through the Ktor client as a cold Flow that emits a loading state and
 * then a Result built from either the response or the failure. The request code turns non-2xx
 * statuses into Ktor's redirect, client or server exceptions, and the catch branches map each
 * failure to an ErrorResponse. For HTTP errors, the server's own error body is preferred, with an
 * Error built from the exception as the fallback.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeoutException

internal fun KtorApiInterfaceImpl.getSpaceDetailFlow(spaceId: String): Flow<Result<SpaceDetailResponse>> {
    return flow {
        // Loading goes out before the request starts. Each new collection of the flow runs the
        // request again.
        emit(Result.Loading())
        val response = try {
            // The id is substituted as plain text, so spaceId "42" gives the path
            // v3/space/42/detail.
            val response = httpClient.get(
                urlString = "v3/space/{id}/detail".replace("{id}", spaceId)
            )
            val status = response.status.value
            // The status is checked by hand, so 404 lands in 400..499 and becomes a
            // ClientRequestException. A status outside 300..599, such as 100, throws a plain
            // Exception that only the last catch handles.
            if (status !in 200..299) {
                if (status in 300..399) {
                    throw RedirectResponseException(response, response.status.description)
                } else if (status in 400..499) {
                    throw ClientRequestException(response, response.status.description)
                } else if (status in 500..599) {
                    throw ServerResponseException(response, response.status.description)
                } else {
                    throw Exception()
                }
            }
            // The body is read as nullable, so Success may carry null data.
            val data = response.body<SpaceDetailResponse?>()
            Result.Success(body = data, code = response.status.value, message = response.status.description)
        } catch (ex: RedirectResponseException) {
            // The redirect response is first parsed as the server's ErrorResponse. If parsing
            // fails, the message comes from the parse error, or from the redirect exception when
            // the parse error has none.
            try {
                var spaceDetailResponse: ErrorResponse
                spaceDetailResponse = ex.response.body<ErrorResponse>()
                Result.Error(spaceDetailResponse)
            } catch (e: Exception) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = e.message ?: ex.message,
                            name = ex.message,
                            statusCode = ex.response.status.value
                        )
                    )
                )
            }
        } catch (ex: InternetConnectivityException) {
            // The connectivity exception supplies its own code as the status code instead of an
            // HTTP status.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = ex.message!!,
                        name = ex.message!!,
                        statusCode = ex.code
                    )
                )
            )
        } catch (ex: ClientRequestException) {
            // This branch works the same way as the redirect branch, but for 4xx responses.
            try {
                val spaceDetailResponse = ex.response.body<ErrorResponse>()
                Result.Error(spaceDetailResponse)
            } catch (e: Exception) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = e.message ?: ex.message,
                            name = ex.message,
                            statusCode = ex.response.status.value
                        )
                    )
                )
            }
        } catch (ex: TimeoutException) {
            // A timeout has no HTTP status, so 500 is reported.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = ex.message,
                        name = ex.localizedMessage ?: "",
                        statusCode = 500
                    )
                )
            )
        } catch (ex: ServerResponseException) {
            // The server's 5xx error body is tried first, as in the other HTTP branches.
            try {
                val spaceDetailResponse = ex.response.body<ErrorResponse>()
                Result.Error(spaceDetailResponse)
            } catch (e: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = e.message!!,
                            name = ex.message,
                            statusCode = ex.response.status.value
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // This catches every remaining failure, including the plain Exception for unexpected
            // statuses, and reports it with status 500 and an empty name.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = e.message ?: "Something went wrong!",
                        name = "",
                        statusCode = 500
                    )
                )
            )
        }
        // The Result from whichever branch ran is emitted once, after Loading.
        emit(response)
    }
}
