/*
 * Fetches the MrCr data for one corporate booking over a GET request and reports progress and
 * outcome to a flow collector. It emits Loading first, then builds and executes a request with the
 * path id and impl's bearer token. Any non-2xx status is turned into a Ktor response exception, so
 * every failure is handled by the catch blocks. Each catch block yields a Result.Error carrying
 * the server's error body, or a built ErrorResponse when that body cannot be read.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.ml_mrcr.CorporateMrCrBookingResponse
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
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

internal suspend fun FlowCollector<Result<CorporateMrCrBookingResponse>>.emitMrCrCorporateBooking(
    impl: KtorApiInterfaceImpl,
    id: String
) {
    // Emitted before any network work, so collectors see a loading state that the single emission
    // at the end replaces.
    emit(Result.Loading())

    val result: Result<CorporateMrCrBookingResponse> = try {
        val response = HttpStatement(
            HttpRequestBuilder().apply {
                // The id is inserted as plain text with no encoding, so id "42" gives
                // "corporate/booking/42/mrcr".
                url("corporate/booking/{id}/mrcr".replace("{id}", id))
                bearerAuth(impl.token)
                method = HttpMethod.Get
            },
            impl.httpClient
        ).execute()
        // Statuses outside 2xx are thrown instead of returned, so a 404 falls in 400..499 and is
        // handled as a ClientRequestException below.
        when (response.status.value) {
            in 200..299 -> {
                // The body is deserialized into the response type, and the status code and reason
                // phrase, such as 200 and "OK", are kept alongside it.
                Result.Success(
                    response.body(),
                    response.status.value,
                    response.status.description
                )
            }

            in 300..399 -> {
                throw RedirectResponseException(response, response.status.description)
            }

            in 400..499 -> {
                throw ClientRequestException(response, response.status.description)
            }

            in 500..599 -> {
                throw ServerResponseException(response, response.status.description)
            }

            else -> {
                // A status outside 200..599 ends in the catch-all, which reports 500 and
                // "Something went wrong!" because this exception has no message.
                throw Exception()
            }
        }
    } catch (rre: RedirectResponseException) {
        // First tries to read the 3xx body as the error payload; if that read throws, the status
        // and parse message are wrapped instead.
        try {
            Result.Error(
                rre.response.body()
            )
        } catch (parseError: Exception) {
            Result.Error(
                ErrorResponse(
                    error = Error(
                        statusCode = rre.response.status.value,
                        message = parseError.message,
                        name = rre.message
                    )
                )
            )
        }
    } catch (e: InternetConnectivityException) {
        // Uses the connectivity exception's own code as the status.
        Result.Error(
            ErrorResponse(
                error = Error(statusCode = e.code, message = e.message!!, name = e.message!!)
            )
        )
    } catch (e: ClientRequestException) {
        try {
            Result.Error(
                e.response.body()
            )
        } catch (parseError: Exception) {
            Result.Error(
                ErrorResponse(
                    error = Error(
                        statusCode = e.response.status.value,
                        message = parseError.message,
                        name = e.message
                    )
                )
            )
        }
    } catch (e: TimeoutException) {
        // Timeouts are reported as status 500, with an empty name when there is no localized
        // message.
        Result.Error(
            ErrorResponse(
                error = Error(statusCode = 500, message = e.message, name = e.localizedMessage ?: "")
            )
        )
    } catch (e: ServerResponseException) {
        // Fall back to a built error when the server body is not an ErrorResponse
        try {
            // Only NoTransformationFoundException triggers the built fallback here, while the 3xx
            // and 4xx branches catch any Exception.
            Result.Error(
                e.response.body()
            )
        } catch (noTransformation: NoTransformationFoundException) {
            Result.Error(
                ErrorResponse(
                    error = Error(
                        statusCode = e.response.status.value,
                        message = noTransformation.message!!,
                        name = e.message
                    )
                )
            )
        }
    } catch (e: Exception) {
        // Kotlin uses the first matching catch, so this general handler applies only when none of
        // the specific ones above matched.
        Result.Error(
            ErrorResponse(
                error = Error(
                    statusCode = 500,
                    message = e.message ?: "Something went wrong!",
                    name = ""
                )
            )
        )
    }

    emit(result)
}
