/*
 * Fetches the detail of one corporate membership over HTTP and reports progress through a flow
 * collector. It emits Loading first, then sends an authenticated GET and maps the status code. A
 * 2xx body becomes Success, while redirect, client and server statuses are thrown as Ktor
 * exceptions so the catch chain below handles them. Each catch turns its failure into
 * Result.Error, preferring the server's own ErrorResponse body and otherwise building one from
 * exception messages and a status code.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.corporate_membership.CorporateMembershipDetailResponse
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
import io.ktor.http.HttpMethod
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extension on KtorApiInterfaceImpl so it can use that class's httpClient and token.
 */
internal suspend fun KtorApiInterfaceImpl.getCorporateMembershipDetailFlow(
    collector: FlowCollector<Result<CorporateMembershipDetailResponse>>,
    membershipId: String
) {
    collector.emit(Result.Loading())
    // The outcome is emitted after the try so that downstream failures are not turned into errors
    val result: Result<CorporateMembershipDetailResponse> = try {
        // The id is substituted into the path as given, so "42" yields
        // v2/corporate-membership/42/detail.
        val response =
            httpClient.request(
                "v2/corporate-membership/{membershipId}/detail".replace("{membershipId}", membershipId)
            ) {
                bearerAuth(token)
                method = HttpMethod.Get
            }

        // Statuses outside 200..599, such as 101, reach the else branch and end up in the generic
        // catch with code 500.
        when (response.status.value) {
            in 200..299 -> Result.Success(
                response.body(),
                response.status.value,
                response.status.description
            )

            in 300..399 -> {
                throw RedirectResponseException(response, response.status.description)
            }

            in 400..499 -> {
                throw ClientRequestException(response, response.status.description)
            }

            in 500..599 -> {
                throw ServerResponseException(response, response.status.description)
            }

            else -> throw Exception()
        }
    } catch (e: RedirectResponseException) {
        try {
            // Decodes the server's error body; if that fails, the fallback keeps the real status
            // code, such as 404.
            Result.Error(e.response.body<ErrorResponse>())
        } catch (ex: Exception) {
            Result.Error(ErrorResponse(Error(ex.message, e.message, e.response.status.value)))
        }
    } catch (e: InternetConnectivityException) {
        // Both message arguments use the same text, and the code comes from the connectivity
        // exception.
        Result.Error(ErrorResponse(Error(e.message!!, e.message!!, e.code)))
    } catch (e: ClientRequestException) {
        try {
            Result.Error(e.response.body<ErrorResponse>())
        } catch (ex: Exception) {
            Result.Error(ErrorResponse(Error(ex.message, e.message, e.response.status.value)))
        }
    } catch (e: TimeoutException) {
        // Timeouts carry no HTTP status, so 500 is reported.
        Result.Error(ErrorResponse(Error(e.message, e.localizedMessage ?: "", 500)))
    } catch (e: ServerResponseException) {
        try {
            Result.Error(e.response.body<ErrorResponse>())
        } catch (ex: NoTransformationFoundException) {
            Result.Error(
                ErrorResponse(
                    Error(ex.message!!, e.message, e.response.status.value)
                )
            )
        }
    } catch (e: Exception) {
        // Any other failure, including the else branch above, becomes a 500 with a default message
        // when none exists.
        Result.Error(
            ErrorResponse(
                Error(e.message ?: "Something went wrong!", "", 500)
            )
        )
    }
    collector.emit(result)
}
