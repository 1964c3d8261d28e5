/*
 * Fetches the keyword list for one space as a flow step: it emits a loading state, makes an
 * authenticated GET, and turns the outcome into a single success or error result that it emits
 * next. Non-2xx statuses are thrown as Ktor response exceptions and caught again further down.
 * Each catch branch builds an ErrorResponse, decoding the server's error body where it can and
 * filling fields from the exception where it cannot. The caller supplies the KtorApiInterfaceImpl,
 * whose httpClient and token are read here.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.flex_ai.FlexAIKeywordDTO
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.url

import java.util.concurrent.TimeoutException

/**
 * Emits a loading state, then the keywords of the given space or an error result.
 */
internal suspend inline fun kotlinx.coroutines.flow.FlowCollector<Result<List<FlexAIKeywordDTO>>>.emitPromptKeywords(
    impl: KtorApiInterfaceImpl,
    spaceId: String
) {
    // Collectors see Loading first, so they can show progress before the network call finishes.
    emit(Result.Loading())
    val result = try {
        val httpResponse = impl.httpClient.get {
            // The spaceId is inserted unchanged, so "abc" yields
            // "v4/space-description/abc/keywords".
            url("v4/space-description/{id}/keywords".replace("{id}", spaceId))
            bearerAuth(impl.token)
        }

        // Anything outside 2xx is turned into the matching response exception
        val statusCode = httpResponse.status.value
        // Statuses such as 101 or 600 match none of the ranges below and reach the bare Exception,
        // which the last catch turns into "Something went wrong!" with code 500.
        if (statusCode < 200 || statusCode >= 300) {
            if (statusCode in 300 until 400) {
                throw RedirectResponseException(httpResponse, httpResponse.status.description)
            }
            if (statusCode in 400 until 500) {
                throw ClientRequestException(httpResponse, httpResponse.status.description)
            }
            if (statusCode in 500 until 600) {
                throw ServerResponseException(httpResponse, httpResponse.status.description)
            }
            throw Exception()
        }

        // If the body cannot be decoded as a keyword list, the exception goes to the generic catch
        // and becomes a 500 error.
        Result.Success(
            body = httpResponse.body<List<FlexAIKeywordDTO>>(),
            code = httpResponse.status.value,
            message = httpResponse.status.description
        )

    } catch (e: RedirectResponseException) {
        // 3xx - responses
        try {
            // The server's own error body is used first, since it may carry its own message and
            // code.
            Result.Error(
                errorResponse = e.response.body<ErrorResponse>()
            )
        } catch (decodeError: Exception) {
            // When that body cannot be decoded, the decode message is used, or the exception
            // message if that is null, along with the real HTTP status.
            Result.Error(
                com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse(
                    error = Error(
                        message = decodeError.message ?: e.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: InternetConnectivityException) {
        // The status code comes from the connectivity exception itself, not from any HTTP
        // response.
        Result.Error(
            com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse(
                error = Error(
                    message = e.message!!,
                    name = e.message!!,
                    statusCode = e.code
                )
            )
        )
    } catch (e: ClientRequestException) {
        // 4xx - responses
        try {
            Result.Error(
                errorResponse = e.response.body<ErrorResponse>()
            )
        } catch (decodeError: Exception) {
            Result.Error(
                com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse(
                    error = Error(
                        message = decodeError.message ?: e.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: TimeoutException) {
        // A timeout has no response, so it is reported with a fixed code of 500.
        Result.Error(
            com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse(
                error = Error(
                    message = e.message,
                    name = e.localizedMessage ?: "",
                    statusCode = 500
                )
            )
        )
    } catch (e: ServerResponseException) {
        // 5xx - responses
        try {
            // The error body is decoded here as in the 3xx and 4xx branches.
            Result.Error(
                errorResponse = e.response.body<ErrorResponse>()
            )
        } catch (transformationError: NoTransformationFoundException) {
            // In this branch only a NoTransformationFoundException leads to the fallback error.
            Result.Error(
                com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse(
                    error = Error(
                        message = transformationError.message!!,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }

    } catch (e: Exception) {
        // Any other failure is reported with an empty name and code 500.
        Result.Error(
            com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse(
                error = Error(
                    message = e.message ?: "Something went wrong!",
                    name = "",
                    statusCode = 500
                )
            )
        )
    }

    // The second emission replaces Loading with the final success or error.
    emit(result)
}
