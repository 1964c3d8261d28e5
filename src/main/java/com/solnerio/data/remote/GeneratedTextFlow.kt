/*
 * Sends a prompt as a hand-built JSON body to v4/generate-text with bearer auth and turns the
 * outcome into Result values. collect emits Loading itself, then runs an inner flow. Its try sorts
 * the HTTP status, throws Ktor response exceptions for 3xx to 5xx, and converts each handled
 * exception into a Result.Error carrying an ErrorResponse. The inner flow's single result goes to
 * the same collector. escapeJson keeps arbitrary prompt text from breaking the body.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

import java.util.concurrent.TimeoutException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Each collect runs a fresh request and emits Loading, then exactly one Success or Error.
 */
internal class GeneratedTextFlow(
    private val impl: KtorApiInterfaceImpl,
    private val prompt: String
) : Flow<Result<String>> {

    override suspend fun collect(collector: FlowCollector<Result<String>>) {
        // Emitted before any network work, so the collector sees Loading even when the request
        // then fails.
        collector.emit(Result.Loading())
        // The request lives in a flow builder that is collected into the same collector at the
        // end, so emissions arrive in order: Loading, then one result.
        val response = flow<Result<String>> {
            val result: Result<String> = try {
                val responseObj = impl.httpClient.request {
                   this.method = HttpMethod.Post
                   url("v4/generate-text")
                   // impl.token is read when each request is built, so a token changed between
                   // collections is picked up.
                   bearerAuth(impl.token)
                   // The JSON body is built by hand, so the prompt must be escaped: say "hi" is
                   // sent as {"prompt":"say \"hi\""}.
                   setBody("{\"prompt\":\"${escapeJson(prompt)}\"}")
                }
                val statusCode = responseObj.status.value
                // Statuses are sorted by hand and thrown inside the try, so the catches below turn
                // each one into a Result.Error instead of letting it escape the flow.
                when (statusCode) {
                    in 200..299 -> {
                        // The body is read as plain text, not decoded, so Success carries the
                        // reply exactly as the server sent it.
                        val body = responseObj.body<String?>()
                        Result.Success(body = body, code = statusCode, message = responseObj.status.description)
                    }

                    in 300..399 -> {
                        throw RedirectResponseException(responseObj, responseObj.status.description)
                    }

                    in 400..499 -> {
                        throw ClientRequestException(responseObj, responseObj.status.description)
                    }

                    in 500..599 -> {
                        throw ServerResponseException(responseObj, responseObj.status.description)
                    }
                    else -> throw Exception()
                }
            } catch (e: ServerResponseException) {
                // A server error body may not decode as ErrorResponse; then the error is built
                // from the status code instead.
                try {
                    val body = e.response.body<ErrorResponse>()
                    Result.Error(errorResponse = body)
                } catch (e1: NoTransformationFoundException) {
                    // The fallback keeps the HTTP status, taking message from the decoding failure
                    // and name from the server exception.
                    Result.Error(
                        errorResponse = ErrorResponse(
                            com.solnerio.data.pojo.sharedmodels.error_model.Error(
                                message = e1.message!!,
                                statusCode = e.response.status.value,
                                name = e.message
                            )
                        )
                    )
                }
            } catch (e: RedirectResponseException) {
                // A 3xx body is also tried as ErrorResponse; any decoding failure falls back
                // below.
                try {
                    val body = e.response.body<ErrorResponse>()
                    Result.Error(errorResponse = body)
                } catch (e1: Exception) {
                    // When the decoding failure has no message, the redirect exception's message
                    // is used, so a 302 still yields an Error with statusCode 302.
                    Result.Error(
                        errorResponse = ErrorResponse(
                            com.solnerio.data.pojo.sharedmodels.error_model.Error(
                                message = e1.message ?: e.message,
                                statusCode = e.response.status.value,
                                name = e.message
                            )
                        )
                    )
                }
            } catch (e: ClientRequestException) {
                // A client error body may not decode as ErrorResponse; then the error is built
                // from the status code instead.
                try {
                    val body = e.response.body<ErrorResponse>()
                    Result.Error(errorResponse = body)
                } catch (e1: Exception) {
                    // This is the same fallback as for redirects: a 404 whose body isn't an
                    // ErrorResponse still gives an Error with statusCode 404.
                    Result.Error(
                        errorResponse = ErrorResponse(
                            com.solnerio.data.pojo.sharedmodels.error_model.Error(
                                message = e1.message ?: e.message,
                                statusCode = e.response.status.value,
                                name = e.message
                            )
                        )
                    )
                }
            } catch (e: TimeoutException) {
                // A timeout is reported with code 500, like a server failure.
                Result.Error(
                    errorResponse = ErrorResponse(
                        com.solnerio.data.pojo.sharedmodels.error_model.Error(
                            message = e.message,
                            statusCode = 500,
                            name = e.localizedMessage ?: ""
                        )
                    )
                )
            } catch(e: InternetConnectivityException) {
                // No response exists here, so the status code comes from the connectivity
                // exception itself.
                Result.Error(
                    errorResponse = ErrorResponse(
                        com.solnerio.data.pojo.sharedmodels.error_model.Error(
                            message = e.message!!,
                            statusCode = e.code,
                            name = e.message!!
                        )
                    )
                )
            } catch (e: Exception) {
                // Also receives the bare Exception thrown for statuses below 200 or above 599; its
                // null message gives Something went wrong! with code 500.
                Result.Error(
                    errorResponse = ErrorResponse(
                        com.solnerio.data.pojo.sharedmodels.error_model.Error(
                            message = e.message ?: "Something went wrong!",
                            statusCode = 500,
                            name = ""
                        )
                    )
                )
            }
            emit(result)
        }
        // Collecting the inner flow is what actually sends the request.
        response.collect(collector)
    }

    // Escapes a value for use inside a JSON string literal.
    private fun escapeJson(value: String): String = buildString {
        for (ch in value) {
            // Characters are checked in order; anything from space upward, including non-ASCII
            // text, is copied unchanged, which JSON permits inside strings.
            when {
                // Quotes and backslashes get a leading backslash; otherwise a quote would end the
                // string early and a backslash would start a stray escape.
                ch == '"' -> append("\\\"")
                ch == '\\' -> append("\\\\")
                ch < ' ' -> append(String.format("\\u%04x", ch.code))
                else -> append(ch)
            }
        }
    }
}
