/*
 * Fetches the membership list for one space as a cold Flow, where each collection builds and runs
 * a new GET request and emits Loading followed by one Result. A 2xx reply is decoded into a list
 * and wrapped in Result.Success. Other statuses are rethrown as Ktor's redirect, client or server
 * exceptions. The catch clauses turn those, plus connectivity, timeout and any other exception,
 * into Result.Error with an ErrorResponse. An error body is used when it decodes; otherwise an
 * Error is built from the exception messages and the status code.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.membership.FixedMembershipRequirementResponse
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
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The result is typed as a non-null list, but a Success built here carries whatever the decoder
 * returns.
 */
internal fun KtorApiInterfaceImpl.seatRequirementFlow(
    spaceId: String
): Flow<Result<List<FixedMembershipRequirementResponse>>> = flow<Result<List<FixedMembershipRequirementResponse>>> {
    // Collectors always see Loading first, then exactly one result from the emit at the end.
    emit(Result.Loading())

    // Every branch of this try evaluates to a Result, so each outcome reaches the single emit
    // below.
    val result = try {
        // The statement is built from a fresh HttpRequestBuilder and run against the shared
        // httpClient, so each collection gets its own request state.
        val response = HttpStatement(
            HttpRequestBuilder().apply {
                // The spaceId is placed in the path as given, with no encoding. For example, "abc"
                // gives v2/space/abc/memberships.
                url("v2/space/{id}/memberships".replace("{id}", spaceId))
                // Unlike the other calls in this package, no bearerAuth is set on this builder, so
                // any auth must come from the client's own configuration.
                method = HttpMethod.Get
            },
            httpClient
        ).execute()

        val statusCode = response.status.value
        if (statusCode in (200..299)) {

            // If the 2xx body cannot be decoded as a list, the exception reaches the generic catch
            // and is reported as code 500.
            val responseData = response.body<List<FixedMembershipRequirementResponse>>()
            Result.Success(
                body = responseData,
                code = statusCode,
                message = response.status.description
            )

        } else {
            // Non-2xx codes are rethrown as Ktor's typed exceptions so the catch blocks below map
            // them to a Result.Error.
            when (statusCode) {
                in (300..399) -> {
                    // The status description is passed as the cached text, so e.message carries it
                    // into the fallback Error's name.
                    throw RedirectResponseException(
                        response = response,
                        cachedResponseText = response.status.description
                    )
                }
                in (400..499) -> {
                    throw ClientRequestException(
                        response = response,
                        cachedResponseText = response.status.description
                    )
                }
                in (500..599) -> {
                    throw ServerResponseException(
                        response = response,
                        cachedResponseText = response.status.description
                    )
                }
                else -> {
                    // Codes outside 200..599 fall through to the generic handler and are reported
                    // as code 500.
                    throw Exception()
                }
            }
        }
    } catch (e: RedirectResponseException) {
        // Any failure while decoding the ErrorResponse is caught here and replaced by an Error
        // that keeps the 3xx status.
        try {
            Result.Error(
                errorResponse = e.response.body<ErrorResponse>()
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
    } catch (e: InternetConnectivityException) {
        // The exception's own code is used as the status. Its message must be non-null, or the !!
        // throws from inside this catch.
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
        // A 4xx body that fails to decode for any reason falls back to an Error with the real
        // status, for example 404.
        try {
            Result.Error(
                errorResponse = e.response.body<ErrorResponse>()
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
        // Timeouts have no HTTP status, so they are reported as 500.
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
        // A 5xx body may not decode as ErrorResponse, so the fallback keeps the real status code.
        try {
            // Only NoTransformationFoundException is caught here. Any other decoding failure
            // escapes this catch and ends the flow with that exception.
            Result.Error(
                errorResponse = e.response.body<ErrorResponse>()
            )
        } catch (ex: NoTransformationFoundException) {
            // The !! requires the transformation exception to carry a message.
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
        // This must stay the last catch, or it would take over the more specific handlers above.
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
    // The emit sits outside the try, so an exception thrown by the collector is never caught and
    // turned into a Result.Error.
    emit(result)
}
