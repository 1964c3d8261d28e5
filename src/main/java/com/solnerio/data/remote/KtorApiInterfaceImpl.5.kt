package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.TrendySpaceRequest
import com.solnerio.data.pojo.response_model.popular_space.PopularSpaceResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeoutException

/**
 * Cold flow: each collection sends a new request and emits Loading followed by exactly one Success
 * or Error.
 */
internal fun KtorApiInterfaceImpl.getPopularSpace(request: TrendySpaceRequest): Flow<Result<List<PopularSpaceResponse>>> =
    flow {
        emit(Result.Loading()) // emit or send the item to the collectors
        // The outcome is emitted once, outside the try, so collector failures are not turned into errors
        val result: Result<List<PopularSpaceResponse>> = try {
            val response = httpClient.get {
                url("v2/popular-spaces")
                parameter("offering", request.offering)
                // The request is fixed to the first page of 10 items; the request object carries
                // no paging.
                parameter("page", 0)
                parameter("count", 10)
                // postalCode and cityId are sent only when non-null, so an absent filter is left
                // out instead of being sent empty.
                request.postalCode?.let { parameter("postalCode", it) }
                request.cityId?.let { parameter("cityId", it) }
            }
            val statusCode = response.status.value
            val errorMessage = response.status.description
            // Non-2xx statuses are thrown on purpose so the matching catch below turns them into
            // an Error; a status outside 200..599 falls to the generic catch with errorCode 500.
            if (statusCode in 200..299) {
                val body = response.body<List<PopularSpaceResponse>>()
                Result.Success(body, status = statusCode, errorMessage = errorMessage)
            } else if (statusCode in 300..399) {
                throw RedirectResponseException(response = response, cachedResponseText = errorMessage)
            } else if (statusCode in 400..499) {
                throw ClientRequestException(response = response, cachedResponseText = errorMessage)
            } else if (statusCode in 500..599) {
                throw ServerResponseException(response = response, cachedResponseText = errorMessage)
            } else {
                // Ends up in the generic catch, whose message is "Something went wrong!" when the
                // exception has none.
                throw Exception()
            }
        } catch (e: RedirectResponseException) {
            // 3xx responses
            val errorResponse: ErrorResponse = e.response.body()
            Result.Error<List<PopularSpaceResponse>>(
                errorResponse
            )
        } catch (e: InternetConnectivityException) {
            val error = Error(
                message = e.message!!,
                status = e.message!!,
                errorCode = e.code
            )
            val errorResponse = ErrorResponse(error)
            Result.Error<List<PopularSpaceResponse>>(
                errorResponse
            )
        } catch (e: ClientRequestException) {
            // 4xx responses
            val errorResponse: ErrorResponse = e.response.body()
            Result.Error<List<PopularSpaceResponse>>(
                errorResponse
            )
        } catch (e: TimeoutException) {
            // Timeouts are reported with errorCode 500, the same code the generic catch uses.
            val error = Error(
                message = e.message,
                status = e.localizedMessage ?: "",
                errorCode = 500
            )
            val errorResponse = ErrorResponse(error)
            Result.Error<List<PopularSpaceResponse>>(
                errorResponse
            )
        } catch (e: ServerResponseException) {
            // This catch block will catch 5xx error code, which server will throw in case something
            // happens at server's end
            // 5xx responses
            val errorResponse: ErrorResponse = try {
                // A 5xx body may not parse as ErrorResponse; in that case an Error is built from
                // the exception messages and the HTTP status, e.g. 503.
                e.response.body()
            } catch (ex: NoTransformationFoundException) {
                val error = Error(
                    message = ex.message!!,
                    status = e.message,
                    errorCode = e.response.status.value
                )
                ErrorResponse(error)
            }
            Result.Error<List<PopularSpaceResponse>>(
                errorResponse
            )
        } catch (e: Exception) {
            // To catch other types of exception
            val error = Error(
                message = e.message ?: "Something went wrong!",
                status = "",
                errorCode = 500
            )
            val errorResponse = ErrorResponse(error)
            Result.Error<List<PopularSpaceResponse>>(
                errorResponse
            )
        }
        emit(result)
    }
