/*
 * Fetches the offer categories list with a bearer-authenticated GET and reports it to a flow
 * collector as a Loading state followed by a Result. Non-2xx statuses become Ktor response
 * exceptions. Each catch branch maps its failure into an ErrorResponse, preferring the server's
 * own error body and building one locally when that body can't be read. The caller supplies the
 * HTTP client and token through impl.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.other.offers.OfferCategoriesResponse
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
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

@Suppress("KotlinConstantConditions")
internal suspend fun FlowCollector<Result<List<OfferCategoriesResponse>>>.offerCategoriesFlow(
    impl: KtorApiInterfaceImpl
) {
    // Emitted before the request so collectors can show progress while it runs.
    emit(Result.Loading())
    val offerCategoriesResult = try {
        val response = impl.httpClient.get {
            url("offers-categories")
            bearerAuth(impl.token)
        }

        // Maps 3xx, 4xx and 5xx to the matching Ktor exception so the catch branches below can
        // read the error body; for example, a 404 becomes ClientRequestException.
        when (response.status.value) {
            in 300..399 -> throw RedirectResponseException(response, response.status.description)
            in 400..499 -> throw ClientRequestException(response, response.status.description)
            in 500..599 -> throw ServerResponseException(response, response.status.description)
        }

        // Only statuses outside 200..599, such as a 1xx, reach this throw. The bare Exception has
        // no message, so the final catch reports "Something went wrong!" with code 500.
        if (response.status.value !in 200..299) {
            throw Exception()
        }

        val result = response.body<List<OfferCategoriesResponse>>()
        Result.Success(result, response.status.value, response.status.description)
    } catch (e: RedirectResponseException) {
        try {
            // Tries to read the server's error payload. If that fails, the fallback keeps the
            // parse failure as message and the redirect text as name.
            val result = e.response.body<com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse>()
            Result.Error(result)
        } catch (ex: Exception) {
            val error = Error(
                message = ex.message,
                name = e.message,
                statusCode = e.response.status.value
            )
            val errorResponse = ErrorResponse(error = error)
            Result.Error(errorResponse)
        }
    } catch (e: InternetConnectivityException) {
        val error = Error(
            message = e.message!!, name = e.message!!, statusCode = e.code
        )
        val errorResponse =
            com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse(error = error)
        Result.Error(errorResponse)
    } catch (e: ClientRequestException) {
        try {
            val result = e.response.body<ErrorResponse>()
            Result.Error(result)
        } catch (ex: Exception) {
            val error = Error(
                message = ex.message,
                name = e.message,
                statusCode = e.response.status.value
            )
            val errorResponse = ErrorResponse(error = error)
            Result.Error(errorResponse)
        }
    } catch (e: TimeoutException) {
        // A timeout has no HTTP response to read a status from, so 500 is used as the status code.
        val error = Error(
            message = e.message,
            name = e.localizedMessage ?: "",
            statusCode = 500
        )
        val errorResponse = ErrorResponse(error = error)
        Result.Error(errorResponse)

    } catch (e: ServerResponseException) {
        try {
            val errorResponse = e.response.body<ErrorResponse>()
            Result.Error(errorResponse)
        } catch (ex: NoTransformationFoundException) {
            val error = Error(
                message = ex.message!!,
                name = e.message,
                statusCode = e.response.status.value
            )
            val errorResponse = ErrorResponse(error = error)
            Result.Error(errorResponse)
        }
    } catch (e: Exception) {
        val error = Error(
            message = e.message ?: "Something went wrong!",
            statusCode = 500,
            name = ""
        )

        val errorResponse = ErrorResponse(error = error)
        Result.Error(errorResponse)
    }

    // The single result emission that follows Loading, whether the request succeeded or was mapped
    // to an error.
    emit(offerCategoriesResult)
}
