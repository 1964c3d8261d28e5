/*
 * Fetches the bundle summary for one transaction over Ktor and reports the outcome through a flow
 * collector as Result values. The invoke operator builds an authenticated GET from the client and
 * token held by impl. It emits Loading first, then a Success or an Error. Non-2xx statuses are
 * turned into exceptions so that a single catch chain converts failures into an ErrorResponse,
 * using the server's own error body when it can be read.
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
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

class PurchaseBundleSummaryFlowBlock(
    private val impl: KtorApiInterfaceImpl,
    val transactionId: String
) {

    /**
     * Emits a loading state, then the bundle summary fetched from the server
     * or an error describing why the request failed.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Result<BundleSummaryDTO>>
    ) {
        // Loading is emitted before any network work, so collectors see it even if the request
        // later fails.
        collector.emit(Result.Loading())
        collector.emit(
            try {
                val builder = HttpRequestBuilder()
                // Only the transaction id is substituted into the path, e.g. id "abc" gives
                // "v3/transactions/abc/summary".
                builder.url("v3/transactions/{id}/summary".replace("{id}", transactionId))
                builder.bearerAuth(impl.token)
                builder.method = HttpMethod.Get
                // execute returns the response without checking its status, which is why the range
                // checks below are done by hand.
                val response: HttpResponse = HttpStatement(builder, impl.httpClient).execute()
                val statusCode = response.status.value
                // Non-2xx statuses are mapped to the matching Ktor exception
                if (statusCode < 200 || statusCode >= 300) {
                    if (statusCode in 300 until 400) {
                        throw RedirectResponseException(response, response.status.description)
                    }
                    if (statusCode in 400 until 500) {
                        throw ClientRequestException(response, response.status.description)
                    }
                    if (statusCode in 500 until 600) {
                        throw ServerResponseException(response, response.status.description)
                    }
                    // Reached for statuses below 200 or from 600 up, e.g. 199; the generic catch
                    // then reports "Something went wrong!" with code 500, because this exception
                    // has no message.
                    throw Exception()
                }
                // The body is read as a nullable DTO, so Success can carry null when the server
                // sends no summary.
                val result = response.body<BundleSummaryDTO?>()
                Result.Success(result, response.status.value, response.status.description)
            } catch (e: RedirectResponseException) {
                try {
                    // Tries to read the server's structured error from the 3xx body before falling
                    // back.
                    val errorResp = e.response.body<ErrorResponse>()
                    Result.Error(errorResp)
                } catch (de: Exception) {
                    // When the error body cannot be parsed, the result is built from the parse
                    // failure's message, the response exception's message and the real status
                    // code.
                    Result.Error(ErrorResponse(Error(de.message, e.message, e.response.status.value)))
                }
            } catch (e: InternetConnectivityException) {
                // Connectivity failures carry their own code; the same message fills both text
                // arguments.
                val err = Error(
                    e.message!!,
                    e.message!!,
                    e.code
                )
                Result.Error(
                    ErrorResponse(
                        err
                    )
                )
            } catch (e: ClientRequestException) {
                try {
                    val errorResp = e.response.body<ErrorResponse>()
                    Result.Error(errorResp)
                } catch (de: Exception) {
                    Result.Error(ErrorResponse(Error(de.message, e.message, e.response.status.value)))
                }
            } catch (e: TimeoutException) {
                // Timeouts have no HTTP status, so a fixed 500 is reported.
                val err = Error(
                    e.message,
                    e.localizedMessage ?: "",
                    500
                )
                Result.Error(ErrorResponse(err))
            } catch (e: ServerResponseException) {
                try {
                    val errorResp = e.response.body<ErrorResponse>()
                    Result.Error(errorResp)
                } catch (nte: NoTransformationFoundException) {
                    val err = Error(
                        nte.message!!,
                        e.message,
                        e.response.status.value
                    )
                    Result.Error(
                        ErrorResponse(
                            err
                        )
                    )
                }
            } catch (e: Exception) {
                // Catches everything not matched above, including the Exception thrown for
                // statuses outside 200–599.
                val err = Error(
                    e.message ?: "Something went wrong!",
                    "",
                    500
                )
                Result.Error(ErrorResponse(err))
            }
        )
    }

}
