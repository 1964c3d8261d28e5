package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.GSTOperationRequest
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeoutException

/**
 * Emits Loading first, then exactly one Success or Error, so collectors always see a terminal
 * result and listed failures never escape as exceptions.
 */
internal fun KtorApiInterfaceImpl.patchRemoveGST(gstOperationRequest: GSTOperationRequest): Flow<Result<Unit>> {
    return flow {
        emit(Result.Loading())
        val response: Result<Unit> = try {
            // Fills the path placeholders, e.g. id "a" and gstId "b" give "v2/gst/a/b/remove".
            val url = "v2/gst/{id}/{gstId}/remove".replace("{id}", gstOperationRequest.id)
                .replace("{gstId}", gstOperationRequest.gstId)
            val httpResponse = httpClient.request(url) {
                bearerAuth(token)
                method = HttpMethod.Patch
            }
            val statusCode = httpResponse.status.value
            // Anything outside 2xx is turned into the matching Ktor response exception
            if (statusCode !in 200..299) {
                // Codes outside 300..599 (such as 1xx) throw a bare Exception, which the last
                // catch maps to "Something went wrong!" with code 500.
                when (statusCode) {
                    in 300..399 -> throw RedirectResponseException(httpResponse, httpResponse.status.description)
                    in 400..499 -> throw ClientRequestException(httpResponse, httpResponse.status.description)
                    in 500..599 -> throw ServerResponseException(httpResponse, httpResponse.status.description)
                    else -> throw Exception()
                }
            }
            Result.Success(
                data = httpResponse.body<Unit?>(),
                code = httpResponse.status.value,
                message = httpResponse.status.description
            )
        } catch (exceptions: RedirectResponseException) {
            Result.Error(exceptions.response.body<ErrorResponse>())
        } catch (exceptions: InternetConnectivityException) {
            Result.Error(ErrorResponse(Error(exceptions.message!!, exceptions.message!!, exceptions.code)))
        } catch (exceptions: ClientRequestException) {
            Result.Error(exceptions.response.body<ErrorResponse>())
        } catch (exceptions: TimeoutException) {
            // Timeouts are reported as code 500.
            Result.Error(ErrorResponse(Error(exceptions.message, exceptions.localizedMessage ?: "", 500)))
        } catch (exceptions: ServerResponseException) {
            // A server error body may not parse as ErrorResponse, so the fallback builds the error
            // from the status code instead.
            try {
                Result.Error(exceptions.response.body<ErrorResponse>())
            } catch (noTransformation: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        Error(noTransformation.message!!, exceptions.message, exceptions.response.status.value)
                    )
                )
            }
        } catch (exceptions: Exception) {
            // Must stay last, because any earlier catch placed after it would never be reached.
            Result.Error(ErrorResponse(Error(exceptions.message ?: "Something went wrong!", "", 500)))
        }
        emit(response)
    }
}
