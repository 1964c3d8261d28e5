/*
 * Fetches the multilocation brand list over Ktor and sends the outcome into a flow as Result
 * values: Loading first, then a Success or an Error. The extension function builds a GET request
 * on the client held by KtorApiInterfaceImpl and maps non-2xx statuses to Ktor response exceptions
 * itself. Each catch clause then turns its failure into an ErrorResponse, falling back to a
 * synthesized Error when the response body cannot be parsed. It must be called from a collector
 * whose element type is a Result of a list of BrandsBundlesResponse.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<List<BrandsBundlesResponse>>>.emitMlBrands(impl: KtorApiInterfaceImpl) {
    // Loading goes out before the request starts, so collectors see it before any network result.
    emit(Result.Loading())
    emit(
        try {
            val httpResponse: HttpResponse = HttpStatement(
                HttpRequestBuilder().apply {
                    url("multilocation/brands")
                    method = HttpMethod.Get
                },
                impl.httpClient
            ).execute()
            // Map any non-2xx status to the matching Ktor response exception
            val statusCode = httpResponse.status.value
            // For example, a 404 falls in 400..499 and throws ClientRequestException, which is
            // caught below. A status outside 300..599, such as 1xx, throws a plain Exception and
            // ends in the final catch with status 500.
            if (statusCode !in 200..299) {
                when (statusCode) {
                    in 300..399 -> throw RedirectResponseException(httpResponse, httpResponse.status.description)
                    in 400..499 -> throw ClientRequestException(httpResponse, httpResponse.status.description)
                    in 500..599 -> throw ServerResponseException(httpResponse, httpResponse.status.description)
                    else -> throw Exception()
                }
            }
            // The body type is nullable, so a JSON null body becomes Success with null data
            // instead of failing.
            val responseBody = httpResponse.body<List<BrandsBundlesResponse>?>()
            Result.Success(responseBody, httpResponse.status.value, httpResponse.status.description)
        }catch (r: RedirectResponseException){
            // Tries the server's own error body first; if parsing fails, the parse exception's
            // message and the redirect's message are combined with the real status code.
            try {
                Result.Error(r.response.body<ErrorResponse>())
            } catch (d: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            d.message ?: "Something went wrong!",
                            r.message,
                            r.response.status.value
                        )
                    )
                )
            }
        } catch (r: InternetConnectivityException) {
            // The exception's message fills both text fields, and its own code is used as the
            // status.
            Result.Error(ErrorResponse(error = Error(r.message!!, r.message!!, r.code)))
        } catch (c: ClientRequestException) {
            try {
                Result.Error(c.response.body<ErrorResponse>())
            } catch (d: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            d.message ?: "Something went wrong!",
                            c.message,
                            c.response.status.value
                        )
                    )
                )
            }
        } catch (t: TimeoutException) {
            // Timeouts carry no HTTP status, so a fixed 500 is reported.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = t.message,
                        name = t.localizedMessage ?: "",
                        statusCode = 500
                    )
                )
            )
        } catch (s: ServerResponseException) {
            try {
                Result.Error(s.response.body<ErrorResponse>())
            } catch (nt: NoTransformationFoundException) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            nt.message!!,
                            s.message,
                            s.response.status.value
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // This catch must stay last because it also matches every exception type above. It
            // also receives the plain Exception thrown for unexpected statuses, and it reports an
            // empty name with status 500.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        e.message ?: "Something went wrong!",
                        "",
                        500
                    )
                )
            )
        }
    )
}
