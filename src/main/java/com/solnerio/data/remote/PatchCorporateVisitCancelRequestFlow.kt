/*
 * Sends a PATCH that cancels a corporate visit booking and reports the outcome to a flow collector
 * as Result values. collectCancelRequest emits Loading first. It then sends the request with a
 * bearer token and a hand-built JSON body, and emits a second value, either Success or Error.
 * Non-2xx statuses are thrown by hand as Ktor response exceptions so that each catch block can map
 * its kind to an ErrorResponse. Those blocks prefer the server's own error body when it parses.
 * jsonEscape keeps the cancellation reason from breaking the JSON string.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.CorporateVisitCancelRequest
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode

import java.util.concurrent.TimeoutException

import kotlinx.coroutines.flow.FlowCollector

/**
 * Binds one cancellation request to the API client; each collectCancelRequest call sends it again.
 */
internal class PatchCorporateVisitCancelRequestFlow(
    private val api: KtorApiInterfaceImpl,
    private val corporateVisitCancelRequest: CorporateVisitCancelRequest
) {
    /**
     * As a FlowCollector extension it must run inside a flow builder or collector scope, and it
     * emits Loading before any network work starts.
     */
    suspend fun FlowCollector<Result<Unit>>.collectCancelRequest() {
        emit(Result.Loading())
        emit(
            try {
                // The booking id replaces the {id} placeholder as-is, so id 42 gives
                // v2/corporate-visit/42/cancel.
                api.httpClient.patch("v2/corporate-visit/{id}/cancel".replace("{id}", corporateVisitCancelRequest.bookingId)) {
                    bearerAuth(api.token)
                    // The JSON is assembled by hand.
                    setBody("{\"cancellationReason\":\"${jsonEscape(corporateVisitCancelRequest.cancellationReason)}\"}")
                }.run {
                    // Non-2xx statuses are turned into Ktor's response exceptions
                    val statusValue = status.value
                    // A 204 skips this block and becomes Success, 302 is thrown as a redirect, 404
                    // as a client error and 503 as a server error.
                    if (200 > statusValue || statusValue >= 300) {
                        if (statusValue in 300 until 400) {
                            throw RedirectResponseException(this, status.description)
                        }
                        if (statusValue in 400 until 500) {
                            throw ClientRequestException(this, status.description)
                        }
                        if (statusValue in 500 until 600) {
                            throw ServerResponseException(this, status.description)
                        }
                        // Statuses outside 200..599, such as 150 or 600, land in the final catch
                        // block and are reported with status 500.
                        throw Exception()
                    }
                    // A success result carries the parsed body, the numeric status and its
                    // description.
                    Result.Success(body<Unit?>(), status.value, status.description)
                }

            } catch (exception: RedirectResponseException) {
                try {
                    // Uses the server's ErrorResponse when it parses; otherwise builds one from
                    // the parse error and the response status.
                    Result.Error(exception.response.body<ErrorResponse>())
                } catch (e: Exception) {
                    Result.Error(
                        ErrorResponse(
                            Error(
                                e.message ?: exception.message,
                                exception.message,
                                exception.response.status.value
                            )
                        )
                    )
                }

            } catch (e: InternetConnectivityException){

                // The connectivity error's message fills both text fields, and its own code
                // becomes the status.
                Result.Error(ErrorResponse(Error(e.message!!,e.message!!,e.code)))

            } catch (exception: ClientRequestException) {

                try {
                    Result.Error(exception.response.body<ErrorResponse>())
                } catch (e: Exception) {
                    Result.Error(
                        ErrorResponse(
                            Error(
                                e.message ?: exception.message,
                                exception.message,
                                exception.response.status.value
                            )
                        )
                    )
                }

            } catch (exception: TimeoutException) {

                // Timeouts are reported as status 500, with an empty string when there is no
                // localized message.
                Result.Error(
                    ErrorResponse(
                        Error(exception.message,
                            exception.localizedMessage?: "",
                            HttpStatusCode.InternalServerError.value
                        )
                    )
                )

            } catch (exception: ServerResponseException) {

                try {
                    Result.Error(
                        exception.response.body<ErrorResponse>()
                    )
                } catch (e: NoTransformationFoundException) {
                    // Only a NoTransformationFoundException is mapped here; any other exception
                    // from reading the body propagates out of collectCancelRequest.
                    Result.Error(
                        ErrorResponse(
                            Error(
                                e.message!!,
                                exception.message,
                                exception.response.status.value
                            )
                        )
                    )
                }

            } catch (exception: Exception) {

                // Also catches the plain Exception thrown for out-of-range statuses and falls back
                // to "Something went wrong!".
                Result.Error(ErrorResponse(Error(exception.message?:"Something went wrong!","",HttpStatusCode.InternalServerError.value)))

            }
        )
    }

    // Escapes a value for use inside a JSON string literal
    private fun jsonEscape(value: String): String = buildString {
        for (ch in value) {
            when {
                // Quotes and backslashes get a backslash prefix so the string literal stays closed
                // only where intended.
                ch == '"' -> append("\\\"")
                ch == '\\' -> append("\\\\")
                ch < ' ' -> append(String.format("\\u%04x", ch.code))
                else -> append(ch)
            }
        }
    }
}
