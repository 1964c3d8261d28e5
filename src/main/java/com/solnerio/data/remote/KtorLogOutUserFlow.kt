/*
 * Sends an authenticated DELETE to the logout endpoint and reports the outcome to a flow
 * collector. The collector first gets a loading state and then exactly one Success or Error. The
 * HTTP status range is checked by hand, and non-2xx codes are rethrown as Ktor exceptions. The
 * catch clauses below then turn each one into an Error, built from the server's ErrorResponse body
 * when that body can be read.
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
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.delete
import io.ktor.client.request.url
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

class KtorLogOutUserFlow(
    private val impl: KtorApiInterfaceImpl,
){
    /**
     * Must be called from a coroutine. The HTTP client and bearer token are read from impl on
     * every call.
     */
    suspend fun collect(collector: FlowCollector<Result<Boolean>>){
        collector.emit(Result.Loading())
        // The outcome is built first and emitted once, outside the try block.
        val result: Result<Boolean> = try {
            val response = impl.httpClient.delete {
                url(urlString = "v2/user/logout")
                bearerAuth(impl.token)
            }
            // Each non-2xx branch throws from inside the try block, so the matching catch clause
            // below handles it. For example, a 404 lands in the ClientRequestException clause.
            when(response.status.value){
                in 200..299 -> {
                    // The body is read as a nullable Boolean, so a 2xx reply with no usable value
                    // can still yield Success with a null body.
                    val responseData = response.body<Boolean?>()
                    Result.Success(
                        body = responseData,
                        code = response.status.value,
                        message = response.status.description
                    )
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
                    // A status outside 200..599 throws an Exception with no message. The final
                    // catch clause then reports it as "Something went wrong!" with code 500.
                    throw Exception()
                }
            }
        }
        catch (e: RedirectResponseException){
            // The server's own error body is tried first. If it cannot be deserialized, an Error
            // is built from the parse failure's message and the original status code instead.
            try {
                Result.Error(
                    errorResponse = e.response.body<ErrorResponse>()
                )
            }
            catch (exc: Exception){
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = exc.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        }
        catch (e: ClientRequestException){
            try {
                Result.Error(
                    errorResponse = e.response.body<ErrorResponse>()
                )
            }
            catch (exc: Exception){
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = exc.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        }
        catch (e: InternetConnectivityException){
            // The connectivity exception supplies its own code, so this error carries that code
            // rather than an HTTP status.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message!!,
                        name = e.message!!,
                        statusCode = e.code
                    )
                )
            )
        }
        catch (e: TimeoutException){
            // A timeout has no HTTP response, so the status code is fixed at 500.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message,
                        name = e.localizedMessage ?: "",
                        statusCode = 500
                    )
                )
            )
        }
        catch (e: ServerResponseException){
            // Same approach as the 3xx and 4xx clauses, but only a NoTransformationFoundException
            // falls back to a locally built Error.
            try {
                Result.Error(
                    errorResponse = e.response.body<ErrorResponse>()
                )
            }
            catch (exc: NoTransformationFoundException){
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = exc.message!!,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        }
        catch (e: Exception){
            // This catch-all must stay last. Placed above the specific clauses, it would take
            // their exceptions and hide the server's error bodies.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message ?: "Something went wrong!",
                        name = "",
                        statusCode = 500
                    )
                )
            )
        }
        // Emitting here, after the whole try expression, keeps the emit call itself out of every
        // catch clause.
        collector.emit(result)
    }
}
