/*
 * Fetches the space categories with a GET request and reports the outcome to a flow collector as a
 * Loading value followed by one final result. The HTTP status picks the path: a 2xx status decodes
 * the body into a Success, while 3xx, 4xx and 5xx statuses are rethrown as the matching Ktor
 * response exceptions so the catch blocks can try to decode an ErrorResponse from the body.
 * Timeouts, connectivity failures and any other exception become Error results built from the
 * exception itself, with status 500 unless the exception supplies its own code.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.other.CategoryResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.request
import io.ktor.client.call.body
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

internal suspend fun FlowCollector<Result<List<CategoryResponse>>>.emitCategoriesResponse(
    ktorApiInterfaceImpl: KtorApiInterfaceImpl,
) {
    // Loading is emitted before any network work, so collectors can show progress while the
    // request is in flight.
    emit(Result.Loading())
    // Set exactly once, either by the 2xx branch or by one of the catch blocks, so it is always
    // assigned when the final emit runs.
    var errorResult: Result<List<CategoryResponse>>
    try {
        val response = ktorApiInterfaceImpl.httpClient.request("v2/space-categories") {
            method = HttpMethod.Get
        }
        // For example, a 404 falls in 400..499, so a ClientRequestException is thrown and handled
        // by its catch block below.
        when (response.status.value) {
            in 200..299 -> {
                val value: List<CategoryResponse> = response.body()
                errorResult = Result.Success(
                    body = value,
                    code = response.status.value,
                    message = response.status.description
                )
            }
            in 300..399 -> throw RedirectResponseException(response, response.status.description)
            in 400..499 -> throw ClientRequestException(response, response.status.description)
            in 500..599 -> throw ServerResponseException(response, response.status.description)
            else -> {
                // Statuses outside 200..599, such as a 1xx, reach the generic catch, and because
                // this exception has no message the result reads "Something went wrong!" with
                // status 500.
                throw Exception()
            }
        }

    } catch (e: ClientRequestException) {
        // Decoding the error body can fail as well; the fallback then uses the parse message, or
        // the HTTP exception's message if that is null.
        try {
            val error: ErrorResponse = e.response.body()
            errorResult = Result.Error(error)
        } catch (parse: Exception) {
            // The error body could not be parsed, so build the error from the exceptions
            errorResult = Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = parse.message ?: e.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: RedirectResponseException) {
        try {
            val error: ErrorResponse = e.response.body()
            errorResult = Result.Error(error)
        } catch (parse: Exception) {
            // The error body could not be parsed, so build the error from the exceptions
            errorResult = Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = parse.message ?: e.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: ServerResponseException) {
        // Here the fallback covers only NoTransformationFoundException and uses its message
        // directly.
        try {
            val error: ErrorResponse = e.response.body()
            errorResult = Result.Error(error)
        } catch (noTransformation: NoTransformationFoundException) {
            // The error body could not be parsed, so build the error from the exceptions
            errorResult = Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = noTransformation.message!!,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }

    } catch (e: TimeoutException) {
        // A timeout has no HTTP response, so status 500 is used in its place.
        errorResult = Result.Error(
            errorResponse = ErrorResponse(
                error = Error(
                    message = e.message,
                    name = e.localizedMessage ?: "",
                    statusCode = 500
                )
            )
        )
    } catch (e: InternetConnectivityException) {
        // The connectivity exception supplies its own status code.
        errorResult = Result.Error(
            errorResponse = ErrorResponse(
                error = Error(
                    message = e.message!!,
                    name = e.message!!,
                    statusCode = e.code
                )
            )
        )
    } catch (e: Exception) {
        errorResult = Result.Error(
            errorResponse = ErrorResponse(
                error = Error(
                    message = e.message ?: "Something went wrong!",
                    name = "",
                    statusCode = 500
                )
            )
        )
    }
    // Emits exactly one terminal value after Loading, whether it is a Success or an Error.
    emit(errorResult)
}
