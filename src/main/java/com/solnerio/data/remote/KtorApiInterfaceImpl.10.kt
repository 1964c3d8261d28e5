package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.CouponRequest
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.patch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeoutException

class KtorApiInterfaceImpl(private val httpClient: HttpClient) {

	private lateinit var token: String

	fun patchApplyCoupon(couponRequest: CouponRequest): Flow<Result<Unit?>> = flow {
		// Collectors see Loading before the request starts, then one Success or Error.
		emit(Result.Loading())
		// The outcome is computed first and emitted once, so collector failures are not caught here
		val result: Result<Unit?> = try {
			// Placeholders are filled from the request, e.g. id "a1" and couponId "c9" give
			// "v2/coupon/a1/c9/apply".
			val path = "v2/coupon/{id}/{couponId}/apply"
				.replace("{id}", couponRequest.id)
				.replace("{couponId}", couponRequest.couponId)

			val httpResponse = httpClient.patch(path) {
				// If token was never set, reading it throws here, and the generic catch turns that
				// into an Error with code 500.
				bearerAuth(token)
			}

			// Non-2xx statuses are rethrown as Ktor's response exceptions so the catches below map
			// them to Error results. A status outside 200..599 becomes code 500.
			when(httpResponse.status.value) {
				in 200..299 -> {
					val response = httpResponse.body<Unit?>()

					Result.Success(
						data = response,
						statusCode = httpResponse.status.value,
						statusDescription = httpResponse.status.description,
					)
				}

				in 300..399 -> {
					throw RedirectResponseException(
						httpResponse,
						httpResponse.status.description
					)
				}

				in 400..499 -> {
					throw ClientRequestException(
						httpResponse,
						httpResponse.status.description
					)
				}

				in 500..599 -> {
					throw ServerResponseException(
						httpResponse,
						httpResponse.status.description
					)
				}

				else -> {
					throw Exception()
				}
			}

		} catch (e: RedirectResponseException) {
			// 3xx - responses
			val errorResponse = e.response.body<ErrorResponse>()

			Result.Error(errorResponse)
		} catch (e: InternetConnectivityException) {
			Result.Error(
				ErrorResponse(
					error = Error(e.message!!, e.message!!, e.code)
				)
			)
		} catch (e: ClientRequestException) {
			// 4xx - responses
			val errorResponse = e.response.body<ErrorResponse>()

			Result.Error(errorResponse)
		} catch (e: TimeoutException) {
			// Timeouts are reported with code 500.
			Result.Error(
				ErrorResponse(
					error = Error(e.message, e.localizedMessage ?: "", 500)
				)
			)
		} catch (e: ServerResponseException) {
			// 5xx - responses
			var errorResponse: ErrorResponse
			// A 5xx body may not decode as ErrorResponse. In that case the error is built from the
			// exception messages and the status code.
			try {
				val exception = e.response.body<ErrorResponse>()
				errorResponse = exception
			} catch (noTransformationFoundException: NoTransformationFoundException) {
				errorResponse = ErrorResponse(
					Error(
						message = noTransformationFoundException.message!!,
						status = e.message,
						code = e.response.status.value
					)
				)
			}

			Result.Error(errorResponse)
		} catch (e: Exception) {
			Result.Error(
				ErrorResponse(
					error = Error(e.message ?: "Something went wrong!", "", 500)
				)
			)
		}
		emit(result)
	}

}
