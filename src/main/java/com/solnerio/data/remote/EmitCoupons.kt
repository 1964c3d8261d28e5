/*
 * Emits a loading state, then runs an authenticated GET for coupons and emits its outcome as one
 * Success or Error. Non-2xx statuses are rethrown as the Ktor response exception for their range,
 * so each range gets its own catch branch. Each branch first tries to read an ErrorResponse from
 * the response body, and otherwise builds one from the exception and the status code.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.GetCouponRequest
import com.solnerio.data.pojo.response_model.coupon.CouponDTO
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
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

/**
 * This is an extension on FlowCollector so a flow builder can call it directly, and impl supplies
 * both the HTTP client and the bearer token.
 */
internal suspend fun FlowCollector<Result<List<CouponDTO>>>.emitCoupons(
    impl: KtorApiInterfaceImpl, request: GetCouponRequest
) {
    // Collectors receive Loading before any network work starts.
    emit(Result.Loading())
    val response = try {
        val builder = HttpRequestBuilder().apply {
            url("v3/coupons")
            // The optional filters are added only when non-null.
            request.spaceId?.let { parameter("spaceId", it) }
            request.enterpriseId?.let { parameter("enterpriseId", it) }
            parameter("couponType", request.couponType.toString())
            // Each category adds its own repeated parameter, so [3, 7] yields
            // categoryId=3&categoryId=7.
            request.categoryId?.forEach {
                parameter("categoryId", it)
            }
            bearerAuth(impl.token)
            method = HttpMethod.Get
        }
        // The statement is executed directly, and its status is checked by hand below.
        val httpResp: HttpResponse = HttpStatement(builder, impl.httpClient).execute()
        // Map non-2xx statuses to the matching Ktor response exceptions
        val statusCode = httpResp.status.value
        // A 1xx status matches no range, reaches the bare Exception() and ends in the catch-all as
        // statusCode 500 with "Something went wrong!".
        if (statusCode !in 200..299) {
            when (statusCode) {
                in 300..399 -> throw RedirectResponseException(httpResp, httpResp.status.description)
                in 400..499 -> throw ClientRequestException(httpResp, httpResp.status.description)
                in 500..599 -> throw ServerResponseException(httpResp, httpResp.status.description)
            }
            throw Exception()
        }
        // The body is read as a nullable list, so a null payload is passed through inside Success.
        Result.Success(
            body = httpResp.body<List<CouponDTO>?>(),
            code = httpResp.status.value,
            message = httpResp.status.description
        )
    } catch (e: InternetConnectivityException) {
        // Connectivity failures reuse the exception's message as both message and name, along with
        // its own code.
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
        // The server's error payload is parsed when possible; otherwise the fallback keeps the
        // real HTTP status and the parse failure's message.
        try {
            Result.Error(errorResponse = e.response.body())
        } catch (parseError: Exception) {
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = parseError.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: ServerResponseException) {
        try {
            Result.Error(errorResponse = e.response.body())
        } catch (noTransformation: NoTransformationFoundException) {
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = noTransformation.message!!,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: RedirectResponseException) {
        try {
            Result.Error(errorResponse = e.response.body())
        } catch (parseError: Exception) {
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = parseError.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: TimeoutException) {
        // Timeouts have no HTTP response, so they report a fixed 500.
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
        // Any other exception also maps to 500.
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
    // The single result emitted here follows the earlier Loading.
    emit(response)
}
