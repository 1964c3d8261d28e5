/*
 * Fetches the available slots for a space pass over Ktor and reports progress to a flow collector.
 * It emits Loading first, then the computed outcome. Any status outside 200..299 is rethrown as a
 * Ktor response exception inside the same try, so one catch chain turns every failure into an
 * ErrorResponse. The impl argument supplies the shared httpClient and the bearer token.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.MrCrSlotRequest
import com.solnerio.data.pojo.response_model.mr_cr.slot.SlotDTO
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
import io.ktor.client.request.parameter
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<SlotDTO>>.getMrCrSlotFlow(
    impl: KtorApiInterfaceImpl,
    request: MrCrSlotRequest
) {
    emit(Result.Loading())
    // The outcome is computed first and emitted once, outside the error handling
    val result: Result<SlotDTO> = try {
        // Placeholders are filled by plain string replacement, so spaceId "12" and passId "7" give
        // the path "v4/space/12/slots/7/available-slots".
        val response = impl.httpClient.get(
            "v4/space/{id}/slots/{passId}/available-slots"
                .replace("{id}", request.spaceId)
                .replace("{passId}", request.passId)
        ) {
            bearerAuth(impl.token)
            parameter("startDate", request.startDate)
        }

        // Only 2xx statuses are decoded as SlotDTO, and the Success result keeps the numeric code
        // and its description.
        if (response.status.value in 200..299) {
            val data = response.body<SlotDTO>()
            Result.Success(
                body = data,
                code = response.status.value,
                message = response.status.description
            )
        } else {
            // These throws are caught by this function's own handlers below. A status outside
            // 300..599, such as 1xx, falls through to a bare Exception, which the final catch maps
            // to status 500.
            if (response.status.value in 300..399) {
                //handle redirect response
                throw RedirectResponseException(
                    response = response,
                    cachedResponseText = response.status.description
                )
            } else if (response.status.value in 400..499) {
                //handle client errors
                throw ClientRequestException(
                    response = response, cachedResponseText = response.status.description
                )
            } else if (response.status.value in 500..599) {
                //handle internal server errors
                throw ServerResponseException(
                    response = response, cachedResponseText = response.status.description
                )
            }
            //handle remaining error codes, other than specified above
            else throw Exception()
        }
    } catch (e: RedirectResponseException) {
        try {
            // The server's error body is decoded as ErrorResponse if it fits. Otherwise any decode
            // failure produces a fallback Error carrying the real status code.
            Result.Error(e.response.body<ErrorResponse>())
        } catch (decodeException: Exception) {
            Result.Error(
                ErrorResponse(
                    Error(
                        statusCode = e.response.status.value,
                        message = decodeException.message ?: e.message,
                        name = e.message
                    )
                )
            )
        }
    } catch (e: InternetConnectivityException) {
        Result.Error(
            ErrorResponse(
                Error(
                    statusCode = e.code,
                    message = e.message!!,
                    name = e.message!!
                )
            )
        )
    } catch (e: ClientRequestException) {
        try {
            Result.Error(e.response.body<ErrorResponse>())
        } catch (decodeException: Exception) {
            Result.Error(
                ErrorResponse(
                    Error(
                        statusCode = e.response.status.value,
                        message = decodeException.message ?: e.message,
                        name = e.message
                    )
                )
            )
        }
    } catch (e: TimeoutException) {
        // A timeout has no HTTP response, so the status is fixed at 500.
        Result.Error(
            ErrorResponse(
                Error(
                    statusCode = 500,
                    message = e.message,
                    name = e.localizedMessage ?: ""
                )
            )
        )
    } catch (e: ServerResponseException) {
        // Unlike the redirect and client branches, only NoTransformationFoundException leads to
        // the fallback Error here.
        try {
            Result.Error(e.response.body<ErrorResponse>())
        } catch (transformationException: NoTransformationFoundException) {
            Result.Error(
                ErrorResponse(
                    Error(
                        statusCode = e.response.status.value,
                        message = transformationException.message!!,
                        name = e.message
                    )
                )
            )
        }
    } catch (e: Exception) {
        // This also catches the bare Exception thrown for unmapped statuses. Its message is null,
        // so the result carries "Something went wrong!".
        Result.Error(
            ErrorResponse(
                Error(
                    statusCode = 500, message = e.message ?: "Something went wrong!", name = ""
                )
            )
        )
    }
    // Emitting after the try keeps exceptions thrown by the downstream collector from being caught
    // and turned into an Error result.
    emit(result)
}
