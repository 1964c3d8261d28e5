/*
 * Fetches the first page of up to ten trendy spaces over Ktor and reports it to a flow collector
 * as a Loading value followed by the outcome. TrendySpaceFlow builds a GET request from a
 * TrendySpaceRequest and runs it on the client held by KtorApiInterfaceImpl. It turns non-2xx
 * statuses into Ktor response exceptions, and the catch blocks map those exceptions to
 * Result.Error values wrapping an ErrorResponse.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.TrendySpaceRequest
import com.solnerio.data.pojo.response_model.trendy.TrendySpaceResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

internal class TrendySpaceFlow(
    private val impl: KtorApiInterfaceImpl,
    private val request: TrendySpaceRequest
) {
    suspend fun collectInto(collector: FlowCollector<Result<List<TrendySpaceResponse>>>) {
        // Loading is emitted before the network call, so collectors can show progress while the
        // request runs.
        collector.emit(Result.Loading())
        val result = try {
            val builder = HttpRequestBuilder().apply {
                url("v2/trendy-spaces")
                parameter("offering", request.offering)
                // Paging is fixed: page 0 with count 10, whatever the request holds.
                parameter("page", 0)
                parameter("count", 10)
                // postalCode and cityId are sent only when non-null, so a request with both null
                // filters on offering alone.
                request.postalCode?.let {
                    parameter("postalCode", it)
                }
                request.cityId?.let {
                    parameter("cityId", it)
                }
                method = HttpMethod.Get
            }
            val httpStatement = HttpStatement(builder, impl.httpClient)
            val response: HttpResponse = httpStatement.execute()
            // The status range picks the branch; for example, a 404 throws ClientRequestException,
            // which the matching catch below turns into an Error.
            when (response.status.value) {
                in 200..299 -> {
                    Result.Success(response.body<List<TrendySpaceResponse>>(), response.status.value, response.status.description)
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
                    // Statuses outside 200..599 reach the generic Exception catch and are reported
                    // with code 500.
                    throw Exception()
                }
            }
        } catch (ex: InternetConnectivityException) {
            val errorModel = Error(
                ex.message!!,
                ex.message!!,
                ex.code
            )
            Result.Error(ErrorResponse(errorModel))
        } catch (ex: ClientRequestException) {
            try {
                // The server's error body is used when it parses as ErrorResponse; otherwise an
                // Error is built from the exception messages and the real status code.
                Result.Error(ex.response.body<ErrorResponse>())
            } catch (transformEx: Exception) {
                Result.Error(ErrorResponse(Error(transformEx.message, ex.message, ex.response.status.value)))
            }
        } catch (ex: TimeoutException) {
            // Timeouts carry no HTTP status, so they are reported as 500.
            val errorModel = Error(
                ex.message,
                ex.localizedMessage ?: "",
                HttpStatusCode.InternalServerError.value
            )
            Result.Error(ErrorResponse(errorModel))
        } catch (ex: RedirectResponseException) {
            try {
                Result.Error(ex.response.body<ErrorResponse>())
            } catch (transformEx: Exception) {
                Result.Error(ErrorResponse(Error(transformEx.message, ex.message, ex.response.status.value)))
            }
        } catch (ex: ServerResponseException) {
            try {
                Result.Error(ex.response.body<ErrorResponse>())
            } catch (transformEx: NoTransformationFoundException) {
                Result.Error(ErrorResponse(Error(transformEx.message!!, ex.message, ex.response.status.value)))
            }
        } catch (ex: Exception) {
            // This also receives failures to parse a 2xx body, which are reported as 500.
            val errorModel = Error(
                ex.message ?: "Something went wrong!",
                "",
                HttpStatusCode.InternalServerError.value
            )
            Result.Error(ErrorResponse(errorModel))
        }
        // The emit sits outside the try, so an exception thrown by the collector is not turned
        // into an Error result.
        collector.emit(result)
    }
}
