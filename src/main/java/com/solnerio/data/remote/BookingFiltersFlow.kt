/*
 * Fetches the visit booking filters for a given mode and reports the outcome as a cold Flow that
 * first emits Loading and then a Success or Error result. Any status outside 2xx is turned into a
 * Ktor response exception. Each such exception has its response body read as an ErrorResponse,
 * with a locally built Error used when that read fails. Network, timeout and other failures are
 * mapped to Error results with fixed or derived status codes. The request uses the httpClient and
 * token held by KtorApiInterfaceImpl.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.booking.visits_filter.VisitsBookingFilter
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
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Because this builds a cold flow, each collector sends its own GET request, with mode passed as a
 * string query parameter.
 */
internal fun KtorApiInterfaceImpl.getBookingFiltersFlow(
    mode: Int
): Flow<Result<List<VisitsBookingFilter>>> {
    return flow {
        // Loading goes out before the request starts, and the value of the try expression below
        // becomes the only other emission.
        emit(Result.Loading())
        val result: Result<List<VisitsBookingFilter>> = try {
            val response: HttpResponse = httpClient.get {
                url("v3/visit/filters")
                bearerAuth(token)
                parameter("mode", mode.toString())
            }

            // Anything outside 2xx is turned into the matching Ktor response exception
            when (response.status.value) {
                in 300..399 -> throw RedirectResponseException(
                    response,
                    response.status.description
                )

                in 400..499 -> throw ClientRequestException(
                    response,
                    response.status.description
                )

                in 500..599 -> throw ServerResponseException(
                    response,
                    response.status.description
                )

                // This covers statuses below 300 and above 599 that are not 2xx. For example, 101
                // throws a bare Exception, which the final catch turns into "Something went
                // wrong!" with status 500.
                !in 200..299 -> throw Exception()
            }

            // The body type is nullable, so a JSON null body gives a Success with a null body,
            // while code and message still come from the response status.
            val apiResponse = response.body<List<VisitsBookingFilter>?>()
            Result.Success(
                body = apiResponse,
                code = response.status.value,
                message = response.status.description
            )
        } catch (e: RedirectResponseException) {
            try {
                // This reads the server's own error payload. If that read fails, the catch below
                // builds an Error instead.
                val errorResponse = e.response.body<ErrorResponse>()
                Result.Error(
                    errorResponse = errorResponse
                )
            } catch (ex: Exception) {
                // The fallback message comes from the decode failure, or from the redirect
                // exception if that message is null. The redirect's status code is kept.
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = ex.message ?: e.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }

        } catch (e: InternetConnectivityException) {

            // Connectivity failures carry their own code, which becomes statusCode here.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message!!,
                        name = e.message!!,
                        statusCode = e.code
                    )
                )
            )
        } catch (e: ClientRequestException) {
            try {
                val errorResponse = e.response.body<ErrorResponse>()
                Result.Error(
                    errorResponse = errorResponse
                )
            } catch (ex: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = ex.message ?: e.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: TimeoutException) {

            // A timeout has no HTTP response, so the status code is fixed at 500 and the name
            // defaults to empty text.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message,
                        name = e.localizedMessage ?: "",
                        statusCode = 500
                    )
                )
            )
        } catch (e: ServerResponseException) {
            // The fallback below handles only NoTransformationFoundException, which means no
            // converter could produce an ErrorResponse from the body.
            try {
                val errorResponse = e.response.body<ErrorResponse>()
                Result.Error(
                    errorResponse = errorResponse
                )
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

        } catch (e: Exception) {
            // This also catches the bare Exception thrown by the status check, which has no
            // message.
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
        // After this single result is emitted, the flow completes.
        emit(result)
    }
}
