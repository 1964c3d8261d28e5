/*
 * Fetches the summary for one membership id and reports it through the flow collector it extends.
 * It emits a Loading result first, then one Success or Error built from the HTTP response. Status
 * codes outside 2xx are thrown as the matching Ktor response exceptions inside the same try. This
 * routes each non-success path to a catch branch that wraps the failure in an ErrorResponse.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.BundleSummaryDTO
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Result<BundleSummaryDTO>>.emitCustomMembership(
    apiInterfaceImpl: KtorApiInterfaceImpl,
    membershipId: String,
) {
    emit(Result.Loading())
    emit(
        try {
            val response = apiInterfaceImpl.httpClient.request {
                // The id is substituted as plain text, so membershipId "42" gives the path
                // v3/transactions/42/summary.
                url(urlString = "v3/transactions/{id}/summary".replace("{id}", membershipId))
                bearerAuth(apiInterfaceImpl.token)
                method = HttpMethod.Get
            }
            // Non-2xx statuses are turned into the matching Ktor exceptions and handled below
            when (response.status.value) {
                in 200..299 -> {
                    // The body is read as a nullable type, so a Success result may carry a null
                    // body.
                    val bundleSummary = response.body<BundleSummaryDTO?>()
                    Result.Success(body = bundleSummary, code = response.status.value, message = response.status.description)
                }

                in 300..399 -> throw RedirectResponseException(response, response.status.description)

                in 400..499 -> throw ClientRequestException(response, response.status.description)

                in 500..599 -> throw ServerResponseException(response, response.status.description)

                else -> throw Exception()
            }

        } catch (e: RedirectResponseException) {
            // The server's error JSON is decoded into ErrorResponse when possible. If decoding
            // fails, an Error is built instead: its message is the decoding error's message, or
            // the redirect exception's message when that is null, and its code is the HTTP status.
            try {
                val responses = e.response.body<ErrorResponse>()
                Result.Error(responses)
            } catch (anotherError: Exception) {
                Result.Error(ErrorResponse(Error(anotherError.message ?: e.message, e.message, e.response.status.value)))
            }
        } catch (e: InternetConnectivityException) {
            val error =
                Error(
                    e.message!!,
                    e.message!!,
                    e.code
                )
            Result.Error(ErrorResponse(error))
        } catch (e: ClientRequestException) {
            try {
                val responses = e.response.body<ErrorResponse>()
                Result.Error(responses)
            } catch (anotherError: Exception) {
                Result.Error(ErrorResponse(Error(anotherError.message ?: e.message, e.message, e.response.status.value)))
            }
        } catch (e: TimeoutException) {
            // A timeout has no HTTP status, so code 500 is used, with the localized message or an
            // empty string as the second field.
            val error =
                Error(
                    e.message,
                    e.localizedMessage ?: "",
                    500
                )
            Result.Error(ErrorResponse(error))
        } catch (e: ServerResponseException) {
            // Unlike the 3xx and 4xx branches, this branch converts only a
            // NoTransformationFoundException from body decoding into an Error.
            try {
                val responses = e.response.body<ErrorResponse>()
                Result.Error(responses)
            } catch (anotherError: NoTransformationFoundException) {
                val error = Error(
                    anotherError.message!!,
                    e.message,
                    e.response.status.value
                )
                Result.Error(ErrorResponse(error))
            }
        } catch (e: Exception) {
            // Any other failure gets code 500, and "Something went wrong!" when it has no message.
            // This includes a status outside 200..599, which reaches here as a bare Exception.
            val error =
                Error(
                    e.message ?: "Something went wrong!",
                    "",
                    500
                )
            Result.Error(ErrorResponse(error))
        }
    )
}
