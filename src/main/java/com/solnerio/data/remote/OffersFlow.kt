/*
 * Fetches the offer list from the v3/offers endpoint and reports it through a flow collector as a
 * loading state followed by a success or error result. The extension function sends a GET with
 * bearer auth and an optional userFrontId query parameter. It turns any non-2xx status into the
 * matching Ktor response exception, and its catch blocks map each caught exception to an error
 * result.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.other.offers.OfferResponse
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
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun KtorApiInterfaceImpl.emitOffers(
    collector: FlowCollector<Result<List<OfferResponse>>>,
    userFrontId: String?
) {
    // Loading is emitted before the request, so collectors see it while the call suspends.
    collector.emit(Result.Loading())
    val offers = try {
        val httpResponse = httpClient.get {
            url("v3/offers")
            bearerAuth(token)
            userFrontId?.let { parameter("userFrontId", userFrontId) }
        }
        val resultCode = httpResponse.status.value
        // Status is checked by hand: for example, a 404 becomes ClientRequestException and a 503
        // becomes ServerResponseException, and the catch blocks below turn each into Result.Error.
        // Codes outside 300..599 throw a plain Exception, which the last handler reports with
        // status 500.
        if (!(resultCode in 200..299)) {
            val errorText = httpResponse.status.description
            when (resultCode) {
                in 300..399 -> throw RedirectResponseException(httpResponse, errorText)
                in 400..499 -> throw ClientRequestException(httpResponse, errorText)
                in 500..599 -> throw ServerResponseException(httpResponse, errorText)
                else -> throw Exception()
            }
        }
        // The body type is nullable, so a null payload yields a Success holding null.
        val data = httpResponse.body<List<OfferResponse>?>()
        Result.Success(data, resultCode, httpResponse.status.description)

    } catch (e: RedirectResponseException) {
        val httpResponse = e.response
        // Tries to parse the server's own error body. If that fails, it builds an Error from the
        // parse failure's message and the original status code.
        val errorResponse = try {
            httpResponse.body<ErrorResponse>()
        } catch (t: Exception) {
            ErrorResponse(Error(message = t.message, name = e.message, statusCode = httpResponse.status.value))
        }
        Result.Error(errorResponse)

    } catch (e: InternetConnectivityException) {
        Result.Error(ErrorResponse(Error(e.message!!, e.message!!, e.code)))

    } catch (e: ClientRequestException) {
        val httpResponse = e.response
        val errorResponse = try {
            httpResponse.body<ErrorResponse>()
        } catch (t: Exception) {
            ErrorResponse(Error(message = t.message, name = e.message, statusCode = httpResponse.status.value))
        }
        Result.Error(errorResponse)

    } catch (e: TimeoutException) {
        // A timeout is reported with status 500, the same code as the generic fallback.
        Result.Error(
            ErrorResponse(
                Error(
                    message = e.message, name = e.localizedMessage ?: "", statusCode = 500
                )
            )
        )
    } catch (e: ServerResponseException) {

        // Only NoTransformationFoundException is handled here; other failures while reading the
        // body escape this block.
        try {
            val httpResponse = e.response
            val errorResponse = httpResponse.body<ErrorResponse>()
            Result.Error(errorResponse)

        } catch (t: NoTransformationFoundException) {

            Result.Error(ErrorResponse(
                Error(
                    message = t.message!!, name = e.message, statusCode = e.response.status.value
                )
            ))

        }
    } catch (e: Exception) {
        Result.Error(
            ErrorResponse(
                Error(
                    message = e.message ?: "Something went wrong!", name = "", statusCode = 500
                )
            )
        )
    }
    // Emits whichever branch produced the value, as the second emission after Loading.
    collector.emit(offers)
}
