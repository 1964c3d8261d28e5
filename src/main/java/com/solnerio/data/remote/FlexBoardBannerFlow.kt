/*
 * Fetches the flex board banner through the receiver's httpClient as a cold Flow that first emits
 * Result.Loading and then one result built from the response. A 2xx response is deserialized into
 * a Success that carries the status code and description. Other statuses are thrown as the
 * matching Ktor response exception. The catch blocks turn each failure into Result.Error, first
 * trying to read the body as ErrorResponse and otherwise building an Error from the exception
 * message and status.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.other.FlexBoardBannerResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeoutException

fun KtorApiInterfaceImpl.getFlexBoardBannerFlow(): Flow<Result<FlexBoardBannerResponse>> =
    flow {
        // Emitting loading state.
        emit(Result.Loading())

        // Evaluating result.
        val result = try {
            // Actual request is made.
            val response = HttpStatement(
                HttpRequestBuilder().apply {
                    url("v3/flexboard-banner")
                    method = HttpMethod.Get
                },
                httpClient
            ).execute()

            // Non-2xx statuses are mapped to the matching Ktor response exception.
            val statusCode = response.status.value
            // For example, a 404 falls in 400 until 500, becomes a ClientRequestException and is
            // handled by the second catch.
            if (statusCode !in 200 until 300) {
                when (statusCode) {
                    in 300 until 400 -> throw RedirectResponseException(response, response.status.description)
                    in 400 until 500 -> throw ClientRequestException(response, response.status.description)
                    in 500 until 600 -> throw ServerResponseException(response, response.status.description)
                }
                // Statuses below 200 or from 600 up match no branch. The bare Exception has a null
                // message, so the last catch reports "Something went wrong!" with status 500.
                throw Exception()
            }

            // A body that fails to deserialize throws here and ends in the generic catch with
            // status 500.
            val data = response.body<FlexBoardBannerResponse?>()

            // Return a result of type success with data wrapped in.
            Result.Success(data, response.status.value, response.status.description)
        } catch (exception: RedirectResponseException) {
            // Return a result of type error wrapped in.
            try {
                // The failed response's body is read again as ErrorResponse. If that fails, the
                // parse error message, the response exception message and the HTTP status fill the
                // Error instead.
                Result.Error(exception.response.call.body<ErrorResponse>())
            } catch (transformationException: Exception) {
                Result.Error(ErrorResponse(Error(transformationException.message, exception.message, exception.response.status.value)))
            }
        } catch (exception: ClientRequestException) {
            // Return a result of type error wrapped in.
            try {
                Result.Error(exception.response.call.body<ErrorResponse>())
            } catch (transformationException: Exception) {
                Result.Error(ErrorResponse(Error(transformationException.message, exception.message, exception.response.status.value)))
            }
        } catch (exception: ServerResponseException) {
            // Fall back to an Error built from the status when the body can't be read as
            // ErrorResponse.
            try {
                Result.Error(exception.response.call.body<ErrorResponse>())
            } catch (transformationException: NoTransformationFoundException) {
                Result.Error(ErrorResponse(Error(transformationException.message!!, exception.message, exception.response.status.value)))
            }
        } catch (exception: TimeoutException) {
            // Timeouts carry no HTTP status, so 500 is used, and a null localizedMessage becomes
            // an empty string.
            Result.Error(ErrorResponse(Error(exception.message, exception.localizedMessage ?: "", 500)))
        }  catch (exception: InternetConnectivityException) {
            // The status comes from the exception's own code rather than from an HTTP response.
            Result.Error(ErrorResponse(Error(exception.message!!, exception.message!!, exception.code)))
        } catch (exception: Exception) {
            // This broadest catch has to come last, because Kotlin tries catch clauses in order
            // and it would otherwise take every case above.
            Result.Error(ErrorResponse(Error(exception.message ?: "Something went wrong!", "", 500)))
        }

        // In the end emit the result.
        emit(result)
    }
