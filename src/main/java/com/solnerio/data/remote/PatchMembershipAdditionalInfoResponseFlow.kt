/*
 * Sends a PATCH with one membership's extra info through the shared Ktor client and emits two
 * values on the collector: a loading state, then a single Result for the outcome. Inside the try,
 * the status code is sorted by range; any non-2xx status is rethrown as the matching Ktor
 * exception, so every failure ends up in one of the catch blocks. Each catch block builds a
 * Result.Error, either from the server's ErrorResponse body or from the exception's own text and a
 * status code.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.MembershipAdditionalInfoRequest
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a loading state, then the outcome of the membership info PATCH request mapped to a [Result].
 */
internal suspend fun  FlowCollector<Result<Unit>>.patchMembershipAdditionalInfoResponse(
    ktorApiInterfaceImpl: KtorApiInterfaceImpl,
    membershipAdditionalInfoRequest: MembershipAdditionalInfoRequest
){
    // Loading is emitted before the request starts, so collectors see it even when the request
    // fails.
    emit(Result.Loading())
    // The whole try/catch is an expression, so whichever branch produces a value becomes the one
    // emission that follows the loading state.
    emit(
        try {
            val response =
                with(ktorApiInterfaceImpl) {
                    // The id is substituted into the path template, so membershipId "42" gives
                    // "purchase/membership/42/info".
                    httpClient.patch(
                        "purchase/membership/{id}/info"
                            .replace("{id}", membershipAdditionalInfoRequest.membershipId)
                    ) {
                        // Both the token and httpClient are read from ktorApiInterfaceImpl through
                        // the surrounding with block.
                        bearerAuth(token)
                        setBody(membershipAdditionalInfoRequest.membershipAdditionalInfo)
                    }
                }
            // The 3xx, 4xx and 5xx branches throw on purpose so that the catch blocks below turn
            // them into errors. For example, a 404 becomes a ClientRequestException and carries a
            // status code of 404.
            when (response.status.value) {
                in 200..299 -> {
                    val obj = response.body<Unit?>()
                    Result.Success(
                        body = obj,
                        code = response.status.value,
                        message = response.status.description
                    )
                }
                in 300..399 -> {
                    throw RedirectResponseException(
                        response,
                        response.status.description
                    )
                }
                in 400..499 -> {
                    throw ClientRequestException(
                        response,
                        response.status.description
                    )
                }
                in 500..599 -> {
                    throw ServerResponseException(
                        response,
                        response.status.description
                    )
                }
                else -> {
                    // A status outside 200..599 lands in the final catch-all, which reports code
                    // 500 and "Something went wrong!" because this exception has no message.
                    throw Exception()
                }
            }
        } catch (exception: RedirectResponseException) {
            // The error body is first read as an ErrorResponse. If that fails for any reason, the
            // fallback keeps the parse message, the Ktor message and the real status code.
            try {
                Result.Error(
                    errorResponse = exception.response.body<ErrorResponse>()
                )
            } catch (parseException: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        Error(
                            parseException.message,
                            exception.message,
                            exception.response.status.value
                        )
                    )
                )
            }
        } catch (exception: InternetConnectivityException) {
            // Connectivity failures report the exception's own code rather than an HTTP status.
            Result.Error(
                errorResponse = ErrorResponse(
                    Error(
                        exception.message!!,
                        exception.message!!,
                        exception.code
                    )
                )
            )
        }
        catch (exception: ClientRequestException) {
            try {
                Result.Error(
                    errorResponse = exception.response.body<ErrorResponse>()
                )
            } catch (parseException: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        Error(
                            parseException.message,
                            exception.message,
                            exception.response.status.value
                        )
                    )
                )
            }
        } catch (exception: TimeoutException) {
            // Timeouts get a fixed code of 500, and the second field falls back to an empty string
            // when there is no localized message.
            Result.Error(
                errorResponse = ErrorResponse(
                    Error(
                        exception.message,
                        exception.localizedMessage ?: "",
                        500
                    )
                )
            )
        } catch (exception: ServerResponseException) {
            try {
                Result.Error(
                    errorResponse = exception.response.body<ErrorResponse>()
                )
            } catch (noTransformationException: NoTransformationFoundException) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        Error(
                            noTransformationException.message!!,
                            exception.message,
                            exception.response.status.value
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            // The catch-all must stay last, because Kotlin uses the first catch whose type
            // matches. Placed earlier, it would take over every more specific case above it.
            Result.Error(
                errorResponse = ErrorResponse(
                    Error(
                        exception.message ?: "Something went wrong!",
                        "",
                        500
                    )
                )
            )
        }
    )
}
