/*
 * Removes a coupon with an authenticated PATCH request and reports the outcome as a flow of Result
 * values. The flow emits Loading, runs the request, and sorts the HTTP status into success or a
 * Ktor response exception. Each catch branch turns its failure into a Result.Error: it uses the
 * server's parsed error body where it can, or else builds an ErrorResponse by hand. Every
 * collection emits exactly two values: Loading, then one final result.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.CouponRequest
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Being an extension, it reads token and httpClient from the KtorApiInterfaceImpl receiver.
 */
internal fun KtorApiInterfaceImpl.patchRemoveCouponFlow(
    couponRequest: CouponRequest
): Flow<Result<Unit>> = flow {
    // Emitted before any network work, so collectors can show progress before the request starts.
    emit(Result.Loading())
    val result = try {
        // Fills both path placeholders, e.g. id "7" and couponId "ABC" give
        // "v2/coupon/7/ABC/remove".
        val url = "v2/coupon/{id}/{couponId}/remove"
            .replace(oldValue = "{id}", newValue = couponRequest.id)
            .replace(oldValue = "{couponId}", newValue = couponRequest.couponId)
        val response = HttpStatement(
            HttpRequestBuilder().apply {
                url(urlString = url)
                bearerAuth(token = token)
                method = HttpMethod.Patch
            },
            httpClient
        ).execute()
        // Any non-2xx status is turned into the matching Ktor exception
        when (response.status.value) {
            in 200..299 -> Unit
            in 300..399 -> throw RedirectResponseException(response, response.status.description)
            in 400..499 -> throw ClientRequestException(response, response.status.description)
            in 500..599 -> throw ServerResponseException(response, response.status.description)
            else -> throw Exception()
        }
        // The body is read as Unit, so only the status code and description carry information.
        Result.Success<Unit>(
            body = response.body(),
            code = response.status.value,
            message = response.status.description
        )
    } catch (e: RedirectResponseException) {
        // Tries to read the redirect response body as an ErrorResponse.
        try {
            Result.Error(
                errorResponse = e.response.body()
            )
        } catch (ex: Exception) {
            // If the body can't be parsed, the parse error's message and the response status fill
            // the error instead.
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
    } catch (e: InternetConnectivityException) {
        // Uses the exception's own code as the status and its message for both text fields.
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
        // Handles 4xx responses the same way as redirects.
        try {
            Result.Error(
                errorResponse = e.response.body()
            )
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
    } catch (e: TimeoutException) {
        // A timeout has no HTTP status, so 500 is reported.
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
        // Only NoTransformationFoundException falls back here; for 5xx the fallback depends on
        // that exception type.
        try {
            Result.Error(errorResponse = e.response.body())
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
        // Catch-all, also reached for statuses outside 200..599; it must stay last so the specific
        // branches above still match first.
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
    // Whichever branch produced the result, it is emitted here as the flow's final value.
    emit(result)
}
