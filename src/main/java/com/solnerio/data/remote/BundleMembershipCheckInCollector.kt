/*
 * Sends one bundle membership check-in POST through the Ktor client held by KtorApiInterfaceImpl
 * and reports its progress on a FlowCollector. collectInto first emits Loading. It then builds the
 * request from the membershipId and checkIn of the stored MLMembershipRequest and sorts the
 * response status into a success or a thrown Ktor exception. The catch blocks turn each exception
 * type into Result.Error wrapping an ErrorResponse, and that mapped result is emitted last.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.MLMembership
import com.solnerio.data.pojo.request_model.MLMembershipRequest
import com.solnerio.data.pojo.response_model.membership.visit.BundleMembershipCheckInResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Posts a bundle membership check-in and emits a loading state followed by
 * the success or error result.
 */
internal class BundleMembershipCheckInCollector(
    private val impl: KtorApiInterfaceImpl,
    private val mlMembershipRequest: MLMembershipRequest,
) {

    suspend fun collectInto(
        collector: FlowCollector<Result<BundleMembershipCheckInResponse>>
    ) {
        // Loading goes out before any network work, so collectors see progress while the request
        // runs.
        collector.emit(Result.Loading())

        val result: Result<BundleMembershipCheckInResponse> = try {
            val httpClient = impl.httpClient
            // Example: membershipId "42" gives the relative path "v2/membership/42/bundle/visit".
            val urlPath = "v2/membership/{membershipId}/bundle/visit".replace(
                oldValue = "{membershipId}",
                newValue = mlMembershipRequest.membershipId,
                ignoreCase = false,
            )
            val builder = HttpRequestBuilder().apply {
                url(urlPath)
                bearerAuth(impl.token)
                val body = mlMembershipRequest.checkIn
                // A missing checkIn is sent as NullBody, so the POST goes out with no
                // payload.
                if (body == null) {
                    this.body = NullBody
                    this.bodyType = typeInfo<MLMembership>()
                } else {
                    // Content that is already an OutgoingContent is sent as it is, with no type
                    // info, so it is not serialized again. Any other checkIn carries the
                    // MLMembership type info for the content serializer.
                    if ((body as Any) is OutgoingContent) {
                        this.body = body
                        this.bodyType = null
                    } else {
                        this.body = body
                        this.bodyType = typeInfo<MLMembership>()
                    }
                }
                method = HttpMethod.Post
            }
            val httpStatement = HttpStatement(builder, httpClient)
            val response = httpStatement.execute()
            val statusCode = response.status.value
            // Statuses are checked here rather than by the client. A 2xx status becomes Success,
            // and 3xx, 4xx and 5xx are thrown as the matching Ktor exceptions so the handlers
            // below can read an error body. A status outside 200..599 throws a plain Exception and
            // ends in the generic handler.
            when (statusCode) {
                in 200..299 -> {
                    // The body may decode to null, and that null is passed into Success unchanged,
                    // along with the status code and its description.
                    val body: BundleMembershipCheckInResponse? =
                        (response.call.bodyNullable(typeInfo<BundleMembershipCheckInResponse?>())
                            as BundleMembershipCheckInResponse?)
                    Result.Success(body, statusCode, response.status.description)
                }
                in 300..399 -> throw RedirectResponseException(response, response.status.description)
                in 400..499 -> throw ClientRequestException(response, response.status.description)
                in 500..599 -> throw ServerResponseException(response, response.status.description)
                else -> throw Exception()
            }
        } catch (e: RedirectResponseException) {
            // The server's ErrorResponse is read first. If decoding throws anything, an Error is
            // built from the decode message, the exception message and the status code.
            try {
                val errorResponse = e.response.call.bodyNullable(typeInfo<ErrorResponse>())
                Result.Error(errorResponse as ErrorResponse)
            } catch (decodeException: Exception) {
                val error = Error(decodeException.message, e.message, e.response.status.value)
                Result.Error(ErrorResponse(error))
            }
        } catch (e: InternetConnectivityException) {
            val error = Error(e.message!!, e.message!!, e.code)
            Result.Error(ErrorResponse(error))
        } catch (e: ClientRequestException) {
            try {
                val errorResponse = e.response.call.bodyNullable(typeInfo<ErrorResponse>())
                Result.Error(errorResponse as ErrorResponse)
            } catch (decodeException: Exception) {
                val error = Error(decodeException.message, e.message, e.response.status.value)
                Result.Error(ErrorResponse(error))
            }
        } catch (error: TimeoutException) {
            // Timeouts report status 500, with an empty description when there is no localized
            // message.
            val timeoutError = Error(error.message, error.localizedMessage ?: "", 500)
            Result.Error(ErrorResponse(timeoutError))
        } catch (e: ServerResponseException) {
            // Only a NoTransformationFoundException from decoding falls back to a built Error
            // here. Any other decode failure propagates out of collectInto.
            try {
                val errorResponse = e.response.call.bodyNullable(typeInfo<ErrorResponse>())
                Result.Error(errorResponse as ErrorResponse)
            } catch (decodeException: NoTransformationFoundException) {
                val error = Error(decodeException.message!!, e.message, e.response.status.value)
                Result.Error(ErrorResponse(error))
            }
        } catch (e: Exception) {
            // Any remaining exception, including the out-of-range status case, becomes a 500
            // error. It uses a default message when the exception has none.
            Result.Error(
                ErrorResponse(
                    Error(
                        e.message ?: "Something went wrong!",
                        "",
                        500
                    )
                )
            )
        }

        // The result is emitted once, after the try expression has produced it.
        collector.emit(result)
    }
}
