/*
 * Runs one coupon search as a flow step. It emits a loading state, sends an authenticated GET
 * through the shared Ktor client, and then emits a single final success or error result. Any
 * non-2xx status is rethrown as a Ktor response exception, so one catch chain turns each failure
 * into an ErrorResponse. Where it can, that chain prefers the error body the server sent.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.SearchCouponRequest
import com.solnerio.data.pojo.response_model.coupon.CouponDTO
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Inline suspend extension, so a caller's flow builder can hand in its own collector;
 * apiInterfaceImpl supplies both the client and the bearer token.
 */
internal suspend inline fun FlowCollector<Result<CouponDTO>>.searchCouponFlow(
    apiInterfaceImpl: KtorApiInterfaceImpl,
    params: SearchCouponRequest,
) {
    emit(Result.Loading())
    val result: Result<CouponDTO> =
        try {
            val response =
                apiInterfaceImpl.httpClient.request {
                    // The placeholder is swapped for the raw coupon code, e.g. "SAVE10" gives
                    // "v3/coupons/search/SAVE10".
                    url("v3/coupons/search/{couponCode}".replace("{couponCode}", params.couponCode))
                    parameter("couponType", params.couponRequest.couponType)
                    // Null optional filters are left out of the query entirely.
                    params.couponRequest.spaceId?.let { parameter("spaceId", it) }
                    params.couponRequest.enterpriseId?.let { parameter("enterpriseId", it) }
                    // Each category becomes a repeated parameter, e.g. [3, 7] gives
                    // categoryId=3&categoryId=7.
                    params.couponRequest.categoryId?.forEach { parameter("categoryId", it) }
                    bearerAuth(apiInterfaceImpl.token)
                    method = HttpMethod.Get
                }
            // Any non-2xx status is turned into the matching Ktor response exception
            val statusCode = response.status.value
            // For example, 204 passes through, 302 becomes a redirect exception, 404 a client
            // exception and 503 a server exception. A status such as 100 or 600 throws a plain
            // Exception, which only the last catch handles.
            if (statusCode !in 200..299) {
                when (statusCode) {
                    in 300..399 -> throw RedirectResponseException(response, response.status.description)
                    in 400..499 -> throw ClientRequestException(response, response.status.description)
                    in 500..599 -> throw ServerResponseException(response, response.status.description)
                    else -> throw Exception()
                }
            }
            // Decoded as a nullable type, so the Success result may carry null data.
            val data = response.body<CouponDTO?>()
            Result.Success(data, response.status.value, response.status.description)
        } catch (exception: RedirectResponseException) {
            try {
                // Uses the server's error body if it decodes. Otherwise it builds an error from
                // the decoding failure's message and the HTTP status.
                Result.Error(exception.response.body<ErrorResponse>())
            } catch (ex: Exception) {
                Result.Error(
                    ErrorResponse(
                        error =
                            Error(
                                message = ex.message,
                                name = exception.message,
                                statusCode = exception.response.status.value)),
                )
            }
        } catch (exception: InternetConnectivityException) {
            // Connectivity failures report the exception's own code as statusCode instead of an
            // HTTP status.
            Result.Error(
                ErrorResponse(
                    error =
                        Error(
                            message = exception.message!!,
                            name = exception.message!!,
                            statusCode = exception.code)),
            )
        } catch (exception: ClientRequestException) {
            try {
                Result.Error(exception.response.body<ErrorResponse>())
            } catch (ex: Exception) {
                Result.Error(
                    ErrorResponse(
                        error =
                            Error(
                                message = ex.message,
                                name = exception.message,
                                statusCode = exception.response.status.value)),
                )
            }
        } catch (exception: TimeoutException) {
            // Timeouts are reported as status 500, with the localized message as the name or an
            // empty name if there is none.
            Result.Error(
                ErrorResponse(
                    error =
                        Error(
                            message = exception.message,
                            name = exception.localizedMessage ?: "",
                            statusCode = 500)),
            )
        } catch (exception: ServerResponseException) {
            try {
                Result.Error(exception.response.body<ErrorResponse>())
            } catch (ex: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        error =
                            Error(
                                message = ex.message!!,
                                name = exception.message,
                                statusCode = exception.response.status.value)),
                )
            }
        } catch (exception: Exception) {
            // Handles any other exception, including the plain one thrown for unexpected statuses;
            // a null message becomes the default text.
            Result.Error(
                ErrorResponse(
                    error =
                        Error(
                            message = exception.message ?: "Something went wrong!",
                            name = "",
                            statusCode = 500)),
            )
        }
    // Emitted after the try, so the final result always comes after Loading.
    emit(result)
}
