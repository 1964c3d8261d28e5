/*
 * Fetches the wallet balance with an authenticated GET and reports progress to a flow collector.
 * collect emits a loading state, sends the request with the client and token held by the injected
 * KtorApiInterfaceImpl, and then emits one Success carrying the decoded Price or one Error
 * carrying an ErrorResponse. Non-2xx statuses are turned into Ktor response exceptions, so a
 * single chain of catch clauses handles both HTTP failures and transport failures such as timeouts
 * or lost connectivity.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.sharedmodels.Price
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
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

/**
 * The token and HttpClient are read from impl on each collect call, so a token change there
 * applies to the next request.
 */
class WalletBalanceFlow(private val impl: KtorApiInterfaceImpl) {

    suspend fun collect(collector: FlowCollector<Result<Price>>) {
        collector.emit(Result.Loading())
        val flowResult: Result<Price> = try {
            val builder = HttpRequestBuilder()
            builder.url("v2/wallet/balance")
            builder.bearerAuth(impl.token)
            builder.method = HttpMethod.Get
            val response: HttpResponse = HttpStatement(builder, impl.httpClient).execute()
            // Map non-2xx statuses to the matching Ktor response exceptions
            val status = response.status.value
            // For example, a 404 falls in the 400 range and becomes a ClientRequestException,
            // which its catch clause below maps to an Error.
            if (status !in 200 until 300) {
                if (status in 300 until 400) {
                    throw RedirectResponseException(response, response.status.description)
                }
                if (status in 400 until 500) {
                    throw ClientRequestException(response, response.status.description)
                }
                if (status in 500 until 600) {
                    throw ServerResponseException(response, response.status.description)
                }
                // Statuses outside 200–599, such as 101, reach this bare Exception. It has no
                // message, so the final catch reports it as "Something went wrong!" with code 500.
                throw Exception()
            }
            // The body is decoded as a nullable Price, so a JSON null body gives a Success with a
            // null value instead of throwing.
            val value = response.body<Price?>()
            Result.Success(value, response.status.value, response.status.description)
        } catch (e: RedirectResponseException) {
            try {
                // This first tries to read the server's own error payload. If that decoding fails,
                // an ErrorResponse is built from the decode error's message and the HTTP status.
                Result.Error(e.response.body<ErrorResponse>())
            } catch (transformationException: Exception) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = transformationException.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: InternetConnectivityException) {
            // Connectivity failures supply their own code, which becomes statusCode. Their message
            // must be non-null here.
            Result.Error(
                ErrorResponse(
                    Error(
                        message = e.message!!,
                        name = e.message!!,
                        statusCode = e.code
                    )
                )
            )
        } catch (e: ClientRequestException) {
            try {
                Result.Error(errorResponse = e.response.body<ErrorResponse>())
            } catch (transformationException: Exception) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = transformationException.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: TimeoutException) {
            // A timeout has no HTTP status, so it is reported as 500.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = e.message,
                        name = e.localizedMessage ?: "",
                        statusCode = HttpStatusCode.InternalServerError.value
                    )
                )
            )
        } catch (e: ServerResponseException) {
            try {
                Result.Error(errorResponse = e.response.body<ErrorResponse>())
            } catch (transformationException: NoTransformationFoundException) {
                // Here only a NoTransformationFoundException while reading ErrorResponse falls
                // back to a built error.
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = transformationException.message!!,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // Any other failure, including the bare Exception thrown above, is reported as 500
            // with an empty name.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = e.message ?: "Something went wrong!",
                        name = "",
                        statusCode = HttpStatusCode.InternalServerError.value
                    )
                )
            )
        }
        // This is emitted once after Loading, so a collector sees two values when no exception
        // escapes the catch clauses.
        collector.emit(flowResult)
    }

}
