/*
 * Runs one authenticated PATCH call for an MR/CR booking and reports it to a flow collector as a
 * Loading value followed by a single Result. The request path is built from the booking id, the
 * bearer token and HTTP client come from impl, and the response is read as Unit on a 2xx status.
 * Other statuses are turned into Ktor response exceptions and thrown, so they and any failure
 * raised during the call go through one chain of catch clauses that builds a Result.Error.
 */
package com.solnerio.data.remote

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
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a loading state, then the outcome of the PATCH request for an MR/CR booking,
 * mapping every failure to [Result.Error].
 */
internal class PostMrCrRequestFlow(
    private val impl: KtorApiInterfaceImpl,
    private val mrcrBookingId: String,
) {
    suspend fun collect(collector: FlowCollector<Result<Unit>>) {
        // Loading is emitted outside the try, so collectors see it before the request starts, and
        // a failure while emitting it is not turned into a Result.
        emit(collector, Result.Loading())
        val result: Result<Unit> = try {
            val builder = HttpRequestBuilder()
            // The placeholder is replaced with the id as given, so id "42" yields
            // "booking/42/mrcr/request".
            builder.url("booking/{id}/mrcr/request".replace("{id}", mrcrBookingId))
            builder.bearerAuth(impl.token)
            builder.method = HttpMethod.Patch
            val httpResponse: HttpResponse = HttpStatement(builder, impl.httpClient).execute()
            if (httpResponse.status.value in (200..299)) {
                // The body is read as nullable Unit and cast, so a success carries no payload,
                // only the status code and description.
                val body = httpResponse.body<Unit?>() as Unit
                Result.Success(
                    body,
                    httpResponse.status.value,
                    httpResponse.status.description
                )
            } else {
                val description = httpResponse.status.description
                // The status range picks the exception type: 302 gives a redirect, 404 a client
                // and 503 a server exception. Any other code, such as 600, becomes a plain
                // Exception that lands in the final catch with code 500.
                val statusException =
                    if (httpResponse.status.value in (300..399)) RedirectResponseException(
                        httpResponse,
                        description
                    )
                    else if (httpResponse.status.value in (400..499)) ClientRequestException(
                        httpResponse,
                        description
                    )
                    else if (httpResponse.status.value in (500..599)) ServerResponseException(
                        httpResponse,
                        description
                    )
                    else Exception()
                throw statusException
            }
        } catch (err: RedirectResponseException) {
            // The server's ErrorResponse body is used when it decodes. Otherwise, on any decoding
            // failure, an Error is built from the decoding message, the response exception's
            // message and the status code.
            try {
                val error: ErrorResponse = err.response.body()
                Result.Error(error)
            } catch (exception: Exception) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            exception.message, err.message, err.response.status.value
                        )
                    )
                )
            }
        } catch (err: InternetConnectivityException) {
            // The exception's message fills both text fields, and the exception supplies its own
            // code.
            Result.Error(
                ErrorResponse(
                    Error(
                        err.message!!, err.message!!, err.code
                    )
                )
            )
        } catch (err: ClientRequestException) {
            try {
                val error: ErrorResponse = err.response.body()
                Result.Error(error)
            } catch (exception: Exception) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            exception.message, err.message, err.response.status.value
                        )
                    )
                )
            }
        } catch (err: TimeoutException) {
            // Timeouts have no HTTP status, so they get a fixed code of 500 and the localized
            // message, or an empty string.
            Result.Error(
                ErrorResponse(
                    Error(
                        err.message, err.localizedMessage ?: "", 500
                    )
                )
            )
        } catch (err: ServerResponseException) {
            // Only NoTransformationFoundException is caught here, so any other error while
            // decoding propagates out of collect, and no final Result is emitted.
            try {
                val error: ErrorResponse = err.response.body()
                Result.Error(error)
            } catch (exception: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            exception.message!!, err.message, err.response.status.value
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            // This clause comes last because catch clauses are tried in order, and any earlier
            // type would otherwise be absorbed here.
            Result.Error(
                ErrorResponse(
                    Error(
                        exception.message ?: "Something went wrong!", "", 500
                    )
                )
            )
        }
        // Exactly one outcome follows Loading once the try/catch has produced a value.
        emit(collector, result)
    }

    private suspend inline fun <T> emit(collector: FlowCollector<Result<T>>, result: Result<T>) {
        collector.emit(result)
    }
}
