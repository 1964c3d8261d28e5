/*
 * Fetches the space categories with a GET request and reports the outcome to a flow collector as
 * Result values. The collector first receives Loading, then one Success or Error built inside a
 * single try expression. Statuses outside 200..299 are raised as exceptions, and each catch branch
 * turns its exception into an ErrorResponse, so callers get one error type.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.space.SpaceCategoryResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Result<SpaceCategoryResponse>>.fetchSpaceCategories(self: KtorApiInterfaceImpl) {
    // Loading is emitted before the request, so collectors can show progress while the call
    // suspends.
    emit(Result.Loading())
    val value = try {
        val response: HttpResponse = self.httpClient.request("space-categories") {
            method = HttpMethod.Get
        }
        // Non-2xx statuses are turned into the matching Ktor exception and handled below
        val statusCode = response.status.value
        if (statusCode !in 200..299) {
            when (statusCode) {
                in 300..399 -> throw RedirectResponseException(response, response.status.description)
                in 400..499 -> throw ClientRequestException(response, response.status.description)
                in 500..599 -> throw ServerResponseException(response, response.status.description)
            }
            // Reached only for statuses outside 300..599, such as 1xx. The bare Exception falls
            // into the last catch and is reported with status 500.
            throw Exception()
        }
        // On a 2xx response the body is read as a nullable SpaceCategoryResponse, and Success
        // carries the live status, such as 200 and its description.
        val data: SpaceCategoryResponse? = response.body()
        Result.Success(data, response.status.value, response.status.description)
    } catch (e: RedirectResponseException) {
        // The server's error body is read as ErrorResponse first. If that fails, an Error is built
        // with the read failure's message, the Ktor message as name and the real status code.
        try {
            val errorResponse: ErrorResponse = e.response.body()
            Result.Error(errorResponse)
        } catch (ex: Exception) {
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = ex.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: InternetConnectivityException) {
        Result.Error(
            ErrorResponse(
                error = Error(
                    message = e.message!!,
                    name = e.message!!,
                    statusCode = e.code
                )
            )
        )
    } catch (e: ClientRequestException) {
        // Same fallback as the redirect branch. For example, a 404 whose body can't be read as
        // ErrorResponse yields an Error with statusCode 404.
        try {
            val errorResponse: ErrorResponse = e.response.body()
            Result.Error(errorResponse)
        } catch (ex: Exception) {
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = ex.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: TimeoutException) {
        // A timeout has no response, so status 500 is used.
        Result.Error(
            ErrorResponse(
                error = Error(
                    message = e.message,
                    name = e.localizedMessage ?: "",
                    statusCode = 500
                )
            )
        )
    } catch (e: ServerResponseException) {
        // Only a NoTransformationFoundException from reading the body leads to the built Error
        // here.
        try {
            val errorResponse: ErrorResponse = e.response.body()
            Result.Error(errorResponse)
        } catch (ex: NoTransformationFoundException) {
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = ex.message!!,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: Exception) {
        // Catches every other failure. A null message becomes the fixed fallback text, with an
        // empty name and status 500.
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
    // The built Success or Error is the second and final emission.
    emit(value)
}
