/*
 * Fetches the multilocation bundles list through a Ktor client and reports it to a flow collector.
 * It first emits a loading state, then either a success holding the decoded list and its status,
 * or an error. A non-2xx response is raised as Ktor's redirect, client or server exception. Each
 * of those is caught below and turned into an ErrorResponse, using the server's own error body
 * when it decodes and a built one otherwise. Timeouts, connectivity failures and any other
 * exception also become errors.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException

import io.ktor.client.HttpClient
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

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<List<BrandsBundlesResponse>>>.emitMlBundles(httpClient: HttpClient) {
    // Loading goes out before the request, so collectors can show progress while the call
    // suspends.
    emit(Result.Loading())
    val result = try {
        val response = HttpStatement(
            HttpRequestBuilder().apply {
                url("multilocation/bundles")
                method = HttpMethod.Get
            },
            httpClient
        ).execute()
        val statusCode = response.status.value
        // Anything outside 2xx is turned into the matching Ktor exception
        if (200 > statusCode || statusCode >= 300) {
            if (statusCode in 300..399) {
                throw RedirectResponseException(response, response.status.description)
            }
            if (statusCode in 400..499) {
                throw ClientRequestException(response, response.status.description)
            }
            if (statusCode in 500..599) {
                throw ServerResponseException(response, response.status.description)
            }
            // Only status codes below 200 or from 600 up get here, for example 101. The bare
            // Exception has no message, so the generic handler reports "Something went wrong!"
            // with code 500.
            throw Exception()
        }
        // The body is decoded as a nullable list, so a success may carry null instead of a list.
        val list = response.body<List<BrandsBundlesResponse>?>()
        Result.Success(list, response.status.value, response.status.description)
    } catch (ex: RedirectResponseException) {
        try {
            // If this decode fails for any reason, an Error is built from the decode message, the
            // Ktor message and the real status, so a 302 with an undecodable body still reports
            // 302.
            val errorResponse = ex.response.body<ErrorResponse>()
            Result.Error(errorResponse)
        } catch (decodeEx: Exception) {
            Result.Error(ErrorResponse(Error(decodeEx.message ?: "Something went wrong!", ex.message, ex.response.status.value)))
        }
    } catch (ex: InternetConnectivityException) {
        Result.Error(
            ErrorResponse(
                Error(
                    ex.message!!,
                    ex.message!!,
                    ex.code
                )
            )
        )
    } catch (ex: ClientRequestException) {
        try {
            // A 404 whose body is not an ErrorResponse falls to the catch below and still reports
            // 404.
            val errorResponse = ex.response.body<ErrorResponse>()
            Result.Error(errorResponse)
        } catch (decodeEx: Exception) {
            Result.Error(ErrorResponse(Error(decodeEx.message ?: "Something went wrong!", ex.message, ex.response.status.value)))
        }
    } catch (ex: TimeoutException) {
        // Timeouts have no HTTP status, so they are always reported as 500.
        Result.Error(
            ErrorResponse(
                Error(
                    ex.message,
                    ex.localizedMessage ?: "",
                    500
                )
            )
        )
    } catch (ex: ServerResponseException) {
        // Server error bodies may not decode as ErrorResponse, so this fallback still reports the
        // real 5xx status. Redirect and client errors have the same fallback, catching any failed decode.
        try {
            val errorResponse = ex.response.body<ErrorResponse>()
            Result.Error(errorResponse)
        } catch (transformEx: NoTransformationFoundException) {
            Result.Error(
                ErrorResponse(
                    Error(
                        transformEx.message!!,
                        ex.message,
                        ex.response.status.value
                    )
                )
            )
        }
    } catch (ex: Exception) {
        // Catches run in order, so this handler only gets exceptions that none of the specific
        // handlers above took.
        Result.Error(
            ErrorResponse(
                Error(
                    ex.message ?: "Something went wrong!",
                    "",
                    500
                )
            )
        )
    }
    // The try is an expression, so whichever branch produced a Result is emitted here once, after
    // Loading.
    emit(result)
}
