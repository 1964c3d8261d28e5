/*
 * Fetches the refer-and-earn program list with a Ktor GET request and reports it on a flow as a
 * loading state followed by a result. It emits Loading, sends the request with the caller's bearer
 * token, and turns any status outside 2xx into a Ktor response exception. Each caught exception is
 * mapped into an error result that wraps an ErrorResponse. The caller supplies the
 * KtorApiInterfaceImpl, whose httpClient and token are read here.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.refer.ReferAndEarnDTO
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error as DTOError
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

/**
 * As an inline extension on FlowCollector, it emits straight into the collector of whatever flow
 * builder calls it.
 */
internal suspend inline fun FlowCollector<Result<List<ReferAndEarnDTO>>>.handleReferAndEarnProgram(
    ktorApiInterfaceImpl: KtorApiInterfaceImpl, referralType: String?
) {
    emit(Result.Loading())
    val result: Result<List<ReferAndEarnDTO>> = try {
        val httpResponse = ktorApiInterfaceImpl.httpClient.get {
            url("refer-earn-programs")
            // The query parameter is added only when referralType is non-null, so null leaves it
            // off the request.
            referralType?.let { parameter("referralType", it) }
            bearerAuth(ktorApiInterfaceImpl.token)
        }
        // Anything outside 2xx is turned into the matching Ktor response exception
        val statusCode = httpResponse.status.value
        // For example, 404 falls in 400..499 and becomes a ClientRequestException. A status such
        // as 101 hits the else branch, and its bare Exception reaches the final catch as
        // "Something went wrong!" with code 500.
        if (statusCode !in 200..299) {
            when (statusCode) {
                in 300..399 -> throw RedirectResponseException(httpResponse, httpResponse.status.description)
                in 400..499 -> throw ClientRequestException(httpResponse, httpResponse.status.description)
                in 500..599 -> throw ServerResponseException(httpResponse, httpResponse.status.description)
                else -> throw Exception()
            }
        }
        Result.Success(
            body = httpResponse.body<List<ReferAndEarnDTO>?>(),
            code = httpResponse.status.value,
            message = httpResponse.status.description
        )
    } catch (e: RedirectResponseException) {
        try {
            // Tries to decode the server's own error payload first. If decoding fails, it builds
            // an ErrorResponse from the failure message and the response status.
            Result.Error(e.response.body<ErrorResponse>())
        } catch (transformationException: Exception) {
            Result.Error(
                ErrorResponse(
                    DTOError(
                        message = transformationException.message,
                        name = e.message,
                        statusCode = e.response.status.value)
                )
            )
        }

    } catch (e: ClientRequestException) {
        try {
            Result.Error(e.response.body<ErrorResponse>())
        } catch (transformationException: Exception) {
            Result.Error(
                ErrorResponse(
                    DTOError(
                        message = transformationException.message,
                        name = e.message,
                        statusCode = e.response.status.value)
                )
            )
        }

    } catch (e: TimeoutException) {
        // A timeout has no response to read a status from, so a fixed 500 is reported.
        Result.Error(
            ErrorResponse(
                DTOError(
                    message = e.message,
                    name = e.localizedMessage ?: "",
                    statusCode = 500)
            )
        )
    } catch (e: InternetConnectivityException) {
        // The status code comes from the connectivity exception's own code field.
        Result.Error(
            ErrorResponse(
                DTOError(
                    message = e.message!!,
                    name = e.message!!,
                    statusCode = e.code)
            )
        )
    } catch (e: ServerResponseException) {
        try {
            Result.Error(e.response.body<ErrorResponse>())
        } catch (transformationException: NoTransformationFoundException) {
            Result.Error(
                ErrorResponse(
                    DTOError(
                        message = transformationException.message!!,
                        name = e.message,
                        statusCode = e.response.status.value)
                )
            )
        }

    } catch (e: Exception) {
        // Catch clauses are tried in order, so this general Exception handler must stay last or it
        // would swallow the specific cases above.
        Result.Error(
            ErrorResponse(
                DTOError(
                    message = e.message
                        ?: "Something went wrong!",
                    name = "",
                    statusCode = 500)
            )
        )
    }
    // The emit is outside the try, so an exception thrown by the downstream collector is not
    // turned into an error result.
    emit(result)
}
