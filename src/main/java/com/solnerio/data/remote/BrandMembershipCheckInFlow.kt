/*
 * Sends a brand check-in for a membership as a POST and reports the outcome as a Flow of Result
 * values. On each collection it first emits Loading, then builds the request from the receiver's
 * httpClient and token, runs it, and emits a Success or an Error. Any status outside 2xx is
 * rethrown as a Ktor response exception, so the catch chain can turn each kind of failure into an
 * ErrorResponse. That chain uses the server's own error body when it decodes, and otherwise builds
 * one from the exception.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.MLMembershipRequest
import com.solnerio.data.pojo.response_model.membership.visit.BrandMembershipCheckInResponse
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Nothing runs until the returned flow is collected, and each collection sends a new request.
 */
fun KtorApiInterfaceImpl.postBrandMembershipCheckInFlow(mlMembershipRequest: MLMembershipRequest): Flow<Result<BrandMembershipCheckInResponse>> {
    return flow {
        // Loading is emitted before any network work, so collectors can show progress while the
        // request is in flight.
        emit(Result.Loading())
        val result = try {
            val response = HttpStatement(
                HttpRequestBuilder().apply {
                    // The placeholder is swapped by plain text replacement with no encoding, so a
                    // membershipId of "42" gives "v2/membership/42/brand/visit".
                    url(
                        urlString = "v2/membership/{membershipId}/brand/visit".replace(
                            "{membershipId}",
                            mlMembershipRequest.membershipId
                        )
                    )
                    bearerAuth(token)
                    // Only the checkIn part of the request goes in the body, because membershipId
                    // already travels in the path.
                    setBody(
                        mlMembershipRequest.checkIn
                    )
                    method = HttpMethod.Post
                },
                httpClient
            ).execute()
            // Any non-2xx status is turned into the matching Ktor response exception
            val statusValue = response.status.value
            // For example, 302 becomes a RedirectResponseException, 404 a ClientRequestException
            // and 503 a ServerResponseException. Codes below 200 or from 600 up fall through to a
            // plain Exception, which the last catch reports as a 500 error.
            if (statusValue < 200 || statusValue >= 300) {
                if (statusValue in 300 until 400) {
                    throw RedirectResponseException(response, response.status.description)
                }
                if (statusValue in 400 until 500) {
                    throw ClientRequestException(response, response.status.description)
                }
                if (statusValue in 500 until 600) {
                    throw ServerResponseException(response, response.status.description)
                }
                throw Exception()
            }
            // This is reached only for 2xx. Success carries the real status code and description
            // along with the decoded body.
            val data = response.body<BrandMembershipCheckInResponse?>()
            Result.Success(body = data, code = response.status.value, message = response.status.description)
        } catch (redirectException: RedirectResponseException) {
            // The server's ErrorResponse body is tried first. If decoding it throws, an Error is
            // built from the decode message and the response status instead.
            try {
                val errorResponse = redirectException.response.body<ErrorResponse>()
                Result.Error(errorResponse)
            } catch (decodeException: Exception) {
                Result.Error(
                    com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse(
                        com.solnerio.data.pojo.sharedmodels.error_model.Error(
                            message = decodeException.message ?: "Something went wrong!",
                            name = redirectException.message,
                            statusCode = redirectException.response.status.value
                        )
                    )
                )
            }
        } catch (connectivityException: InternetConnectivityException) {
            // A connectivity failure has no HTTP response, so the exception's own message and code
            // fill the Error.
            Result.Error(
                com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse(
                    com.solnerio.data.pojo.sharedmodels.error_model.Error(
                        message = connectivityException.message!!,
                        name = connectivityException.message!!,
                        statusCode = connectivityException.code
                    )
                )
            )
        } catch (clientRequestException: ClientRequestException) {
            // The fallback is the same as for redirects: a 404 whose body can't be parsed as
            // ErrorResponse still yields an Error with statusCode 404.
            try {
                val errorResponse = clientRequestException.response.body<ErrorResponse>()
                Result.Error(errorResponse)
            } catch (decodeException: Exception) {
                Result.Error(
                    com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse(
                        com.solnerio.data.pojo.sharedmodels.error_model.Error(
                            message = decodeException.message ?: "Something went wrong!",
                            name = clientRequestException.message,
                            statusCode = clientRequestException.response.status.value
                        )
                    )
                )
            }
        } catch (timeoutException: TimeoutException) {
            // A timeout has no response to read, so a fixed 500 code is reported.
            Result.Error(
                com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse(
                    com.solnerio.data.pojo.sharedmodels.error_model.Error(
                        message = timeoutException.message,
                        name = timeoutException.localizedMessage ?: "",
                        statusCode = 500
                    )
                )
            )
        } catch (serverResponseException: ServerResponseException) {
            // Here the built fallback applies only when NoTransformationFoundException is thrown
            // while decoding the ErrorResponse body.
            try {
                val errorResponse = serverResponseException.response.body<ErrorResponse>()
                Result.Error(errorResponse)
            } catch (noTransformationException: NoTransformationFoundException) {
                Result.Error(
                    com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse(
                        com.solnerio.data.pojo.sharedmodels.error_model.Error(
                            message = noTransformationException.message!!,
                            name = serverResponseException.message,
                            statusCode = serverResponseException.response.status.value
                        )
                    )
                )
            }
        } catch (otherException: Exception) {
            // This catches everything not matched above, including the plain Exception for
            // out-of-range statuses, and reports statusCode 500 with an empty name.
            Result.Error(
                com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse(
                    com.solnerio.data.pojo.sharedmodels.error_model.Error(
                        message = otherException.message ?: "Something went wrong!",
                        name = "",
                        statusCode = 500
                    )
                )
            )
        }
        // This emission happens once the try expression settles, so a collector sees Loading
        // followed by a single Success or Error.
        emit(result)
    }
}
