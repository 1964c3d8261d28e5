/*
 * Posts a corporate sign-up request and reports the outcome to a flow collector as `Result`
 * values. `collectInto` first emits `Loading`, then sends an authenticated POST using `impl`'s
 * shared client and token. It maps the status range to success or to one of Ktor's response
 * exceptions, and the catch clauses turn each failure into a `Result.Error` holding an
 * `ErrorResponse`. Each normal call emits exactly twice: `Loading`, then the final result.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.CorporateSignUpRequest
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold `Flow<Result<Unit>>` body for the corporate-suite sign-up POST.
 *
 * Emits [Result.Loading] first, then the success result or an error mapped
 * from the failure.
 */
internal class CorporateSignUpFlow(
    private val impl: KtorApiInterfaceImpl,
    private val request: CorporateSignUpRequest,
) {
    suspend fun collectInto(collector: FlowCollector<Result<Unit>>) {
        collector.emit(Result.Loading())
        val result: Result<Unit> = try {
            val response: HttpResponse = impl.httpClient.post("v3/adopt/corporate-suite") {
                bearerAuth(impl.token)
                setBody(request)
            }
            val code = response.status.value
            when {
                // A 2xx status reads the body as nullable `Unit` and keeps the real code. For
                // example, a 201 yields `Success` carrying 201 and its description.
                code in 200..299 -> {
                    val data = response.body<Unit?>()
                    Result.Success(data, response.status.value, response.status.description)
                }
                // These throws are caught by the catch clauses of this same `try`, so every status
                // outside 2xx ends as a `Result.Error`.
                code in 300..399 -> throw RedirectResponseException(response, response.status.description)
                code in 400..499 -> throw ClientRequestException(response, response.status.description)
                code in 500..599 -> throw ServerResponseException(response, response.status.description)
                // Any other status falls through to the generic handler below
                else -> throw Exception()
            }
        } catch (e: RedirectResponseException) {
            errorFrom(e)
        } catch (e: InternetConnectivityException) {
            Result.Error(
                ErrorResponse(
                    Error(
                        e.message!!,
                        e.message!!,
                        e.code,
                    ),
                ),
            )
        } catch (e: ClientRequestException) {
            errorFrom(e)
        } catch (e: TimeoutException) {
            // A timeout has no HTTP response, so the error gets a fixed code of 500.
            Result.Error(ErrorResponse(Error(e.message, e.localizedMessage ?: "", 500)))
        } catch (e: ServerResponseException) {
            // Only `NoTransformationFoundException` is handled here. Any other exception raised
            // while reading this body escapes `collectInto`, because sibling catch clauses do not
            // cover it.
            try {
                val errorResponse: ErrorResponse = e.response.body()
                Result.Error(errorResponse)
            } catch (transformException: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            transformException.message!!,
                            e.message,
                            e.response.status.value,
                        ),
                    ),
                )
            }
        } catch (e: Exception) {
            // This clause must stay last so the specific handlers above take precedence. The bare
            // `Exception` thrown for codes outside 200..599 has a null message, so it gets the
            // fallback text.
            Result.Error(ErrorResponse(Error(e.message ?: "Something went wrong!", "", 500)))
        }
        // The second and final emission.
        collector.emit(result)
    }

    /**
     * Tries to decode the error body as `ErrorResponse`. On any decoding failure it builds an
     * `Error` from the failure's message and the real status. For example, a 404 with a non-JSON
     * body yields code 404.
     */
    private suspend fun errorFrom(e: ResponseException): Result<Unit> = try {
        val errorResponse: ErrorResponse = e.response.body()
        Result.Error(errorResponse)
    } catch (parseException: Exception) {
        Result.Error(ErrorResponse(Error(parseException.message, e.message ?: "", e.response.status.value)))
    }
}
