/*
 * Fetches one personal membership's detail over Ktor and reports it to a flow collector as a
 * Loading state followed by a single Success or Error. invoke builds the path from membershipId
 * and sends a GET through impl's client with impl's token as bearer auth. It turns every non-2xx
 * status into a Ktor response exception, so successes and failures both leave through one emit at
 * the end. The catch block maps each exception kind to an ErrorResponse. Where it tries to read
 * the server's error body, it falls back to one built locally if that read fails.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.membership.personal.PersonalMembershipDetailResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

class PersonalMembershipDetailFlow(
    private val impl: KtorApiInterfaceImpl,
    private val membershipId: String
) {
    /**
     * Emits twice per call: Loading at once, then the outcome after the request and any error-body
     * parsing have finished.
     */
    suspend operator fun invoke(collector: FlowCollector<Result<PersonalMembershipDetailResponse>>) {
        collector.emit(Result.Loading())
        val result: Result<PersonalMembershipDetailResponse> = try {
            // For membershipId "42" the path becomes "membership/42/detail"; the id is inserted as
            // is, with no encoding.
            val urlPath = "membership/{membershipId}/detail".replace(
                oldValue = "{membershipId}",
                newValue = membershipId
            )
            val response = impl.httpClient.get(urlPath) {
                // The token is read from impl on each call, so the request uses whatever value
                // impl holds at that moment.
                bearerAuth(impl.token)
            }
            // Non-2xx statuses are turned into the matching Ktor response exceptions
            when (response.status.value) {
                in 200..299 -> {
                    // The nullable type lets a Success carry a null body; code and message come
                    // from the same status.
                    val responseBody =
                        response.body<PersonalMembershipDetailResponse?>()
                    Result.Success(
                        body = responseBody,
                        code = response.status.value,
                        message = response.status.description
                    )
                }

                in 300..399 -> throw RedirectResponseException(response, response.status.description)

                in 400..499 -> throw ClientRequestException(response, response.status.description)

                in 500..599 -> throw ServerResponseException(response, response.status.description)

                else -> throw Exception()
            }
        } catch (exception: Exception) {
            // Exceptions thrown by the status check above land here too, so every handled failure
            // becomes an ErrorResponse. A status outside 200..599, e.g. 600, throws a bare
            // Exception and ends in the last branch as "Something went wrong!" with code 500.
            val response = when (exception) {
                is RedirectResponseException -> {
                    // 3xx - responses
                    try {
                        exception.response.body<ErrorResponse>()
                    } catch (e: Exception) {
                        // Used when the 3xx body can't be read as ErrorResponse: message holds the
                        // parse error, name the Ktor exception text and statusCode the real
                        // status.
                        ErrorResponse(
                            error = Error(
                                message = e.message,
                                name = exception.message,
                                statusCode = exception.response.status.value
                            )
                        )
                    }
                }

                is InternetConnectivityException -> {
                    ErrorResponse(
                        error = Error(
                            message = exception.message!!,
                            name = exception.message!!,
                            statusCode = exception.code
                        )
                    )
                }

                is ClientRequestException -> {
                    // 4xx - responses
                    try {
                        exception.response.body<ErrorResponse>()
                    } catch (e: Exception) {
                        // Same fallback as for 3xx, applied to 4xx bodies that fail to parse.
                        ErrorResponse(
                            error = Error(
                                message = e.message,
                                name = exception.message,
                                statusCode = exception.response.status.value
                            )
                        )
                    }
                }

                is TimeoutException -> {
                    // A timeout has no HTTP response to take a status from, so a fixed code of 500
                    // is reported.
                    ErrorResponse(
                        error = Error(
                            message = exception.message,
                            name = exception.localizedMessage ?: "",
                            statusCode = 500
                        )
                    )
                }

                is ServerResponseException -> {
                    // 5xx - responses
                    try {
                        // Only NoTransformationFoundException is handled here; any other failure
                        // while reading the 5xx body leaves invoke before the final emit.
                        exception.response.body<ErrorResponse>()
                    } catch (e: NoTransformationFoundException) {
                        ErrorResponse(
                            error = Error(
                                message = e.message!!,
                                name = exception.message,
                                statusCode = exception.response.status.value
                            )
                        )
                    }
                }

                else -> {
                    // Covers every exception not matched above, with an empty name and code 500.
                    ErrorResponse(
                        error = Error(
                            message = exception.message ?: "Something went wrong!",
                            name = "",
                            statusCode = 500
                        )
                    )
                }
            }
            Result.Error(errorResponse = response)
        }
        // Reached once per call, whether the request succeeded or its failure was mapped to an
        // ErrorResponse.
        collector.emit(result)
    }
}
