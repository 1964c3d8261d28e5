package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.DayPassRequest
import com.solnerio.data.pojo.response_model.day_pass.DayPassResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Always emits Result.Loading first, then exactly one Success or Error built below.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun FlowCollector<Result<DayPassResponse>>.postDayPassFlow(
    ktorApiInterfaceImpl: KtorApiInterfaceImpl,
    request: DayPassRequest
) {
    // calling FlowCollector<Result<DayPassResponse>>::emit(...)
    emit(Result.Loading())
    // Failures become a Result.Error value instead of being thrown. The specific catch clauses
    // must stay ahead of the final catch of Exception, or they would never run.
    val result: Result<DayPassResponse> = try {
        // The placeholder is swapped for the request's space id, so spaceId "42" gives
        // "v3/create-visit/42".
        val response = ktorApiInterfaceImpl.httpClient.post {
            // setting url
            url("v3/create-visit/{spaceId}".replace("{spaceId}", request.spaceId))
            // setting token
            bearerAuth(ktorApiInterfaceImpl.token)
            // setting request body
            setBody(request.dayPass)
        }
        // The status is checked here, and the exceptions thrown below are caught by this same try.
        // A status outside 200..599 throws a plain Exception, which ends up as an Error with code
        // 500.
        if (response.status.value in 200..299) {
            // calling Result.Success<DayPassResponse>(...)
            Result.Success(
                response.body<DayPassResponse?>(),
                response.status.value,
                response.status.description
            )
        } else when (response.status.value) {
            // non-2xx statuses are mapped to the matching Ktor response exception
            in 300..399 -> throw RedirectResponseException(response, response.status.description)
            in 400..499 -> throw ClientRequestException(response, response.status.description)
            in 500..599 -> throw ServerResponseException(response, response.status.description)
            else -> throw Exception()
        }
    } catch (e: RedirectResponseException) {
        // A 3xx body is read as ErrorResponse, with the same fallback as a 4xx body.
        try {
            val errorResponseBody = e.response.body<ErrorResponse>()
            // calling Result.Error<DayPassResponse>(...)
            Result.Error<DayPassResponse>(
                errorResponse = errorResponseBody
            )
        } catch (exception: Exception) {
            // calling Result.Error<DayPassResponse>(...)
            Result.Error<DayPassResponse>(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = exception.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: ClientRequestException) {
        // A 4xx body is read as ErrorResponse, with a fallback built from the conversion message
        // and the response status code if the read fails.
        try {
            val errorResponseBody = e.response.body<ErrorResponse>()
            // calling Result.Error<DayPassResponse>(...)
            Result.Error<DayPassResponse>(
                errorResponse = errorResponseBody
            )
        } catch (exception: Exception) {
            // calling Result.Error<DayPassResponse>(...)
            Result.Error<DayPassResponse>(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = exception.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: ServerResponseException) {
        // The 5xx branch also has a fallback for a body that can't be converted to ErrorResponse.
        // In that case it builds an Error from the conversion message and the response status
        // code.
        try {
            val errorResponseBody = e.response.body<ErrorResponse>()
            // calling Result.Error<DayPassResponse>(...)
            Result.Error(errorResponse = errorResponseBody)
        } catch (exception: NoTransformationFoundException) {
            // calling Result.Error<DayPassResponse>(...)
            Result.Error<DayPassResponse>(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = exception.message!!,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: TimeoutException) {
        // calling Result.Error<DayPassResponse>(...)
        Result.Error(
            errorResponse = ErrorResponse(
                error = Error(
                    message = e.message,
                    name = e.localizedMessage ?: "",
                    statusCode = 500
                )
            )
        )
    } catch (e: InternetConnectivityException) {
        // calling Result.Error<DayPassResponse>(...)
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
        // calling Result.Error<DayPassResponse>(...)
        Result.Error<DayPassResponse>(
            errorResponse = ErrorResponse(
                error = Error(
                    message = e.message ?: "Something went wrong!",
                    name = "",
                    statusCode = 500
                )
            )
        )
    }
    // calling FlowCollector<Result<DayPassResponse>>::emit(...)
    emit(result)
}
