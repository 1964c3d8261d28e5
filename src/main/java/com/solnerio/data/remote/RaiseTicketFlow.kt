/*
 * Posts a raise-query request with the Ktor client of KtorApiInterfaceImpl and reports progress as
 * a cold flow. On each collection it emits a loading state, then turns the HTTP status into a
 * success carrying the parsed RaiseQueryDTO or into an error. Non-2xx statuses are rethrown as
 * Ktor response exceptions, so the catch chain can map each one to an ErrorResponse. It prefers
 * the server's own error body and builds one from the exception when that body cannot be read.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.RaiseQueryRequest
import com.solnerio.data.pojo.response_model.contact.RaiseQueryDTO
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun KtorApiInterfaceImpl.raiseTicketFlow(body: RaiseQueryRequest): Flow<Result<RaiseQueryDTO>> = flow {
        // Loading goes out before any network work, so collectors can show progress even when the
        // request later fails.
        emit(Result.Loading())
        // The try/catch is an expression: every handler yields the Result emitted at the end
        // instead of emitting on its own.
        val response = try {
            val response = httpClient.post("raise-query"){
                setBody(body)
                bearerAuth(token)
            }
            // For example, a 404 becomes ClientRequestException and lands in the second handler. A
            // code outside 200..599, such as 100, throws a plain Exception that ends as a 500
            // "Something went wrong!" error.
            when(response.status.value){
                in 200 .. 299 -> Result.Success(response.body<RaiseQueryDTO?>(),response.status.value,response.status.description)
                in 300 .. 399 -> throw RedirectResponseException(response,response.status.description)
                in 400 .. 499 -> throw ClientRequestException(response, response.status.description)
                in 500 .. 599 -> throw ServerResponseException(response,response.status.description)
                else -> throw Exception()
            }
        }catch (redirectException: RedirectResponseException){
            // The server body is read as the error type first; if that fails, an Error is built
            // from the parse message, the redirect message and the real status.
            try {
                Result.Error(redirectException.response.body())
            }catch (parseException: Exception){
                Result.Error(
                    ErrorResponse(
                        Error(
                            parseException.message,
                            redirectException.message,
                            redirectException.response.status.value
                        )
                    )
                )
            }
        } catch (clientRequestException: ClientRequestException) {
            // Same body-first, fallback-second mapping as for redirects, keeping the 4xx status.
            try {
                Result.Error(clientRequestException.response.body())
            }catch (parseException: Exception){
                Result.Error(
                    ErrorResponse(
                        Error(
                            parseException.message,
                            clientRequestException.message,
                            clientRequestException.response.status.value
                        )
                    )
                )
            }
        } catch(internetConnectivityException: InternetConnectivityException) {
            // The status code here comes from the exception's own code, not from HTTP.
            Result.Error(
                ErrorResponse(
                    Error(
                        message = internetConnectivityException.message!!,
                        name = internetConnectivityException.message!!,
                        statusCode = internetConnectivityException.code
                    )
                )
            )
        }catch (continuationCancellationException: java.util.concurrent.TimeoutException) {
            // Timeouts have no HTTP status, so 500 is reported and a null localizedMessage becomes
            // an empty name.
            Result.Error(
                ErrorResponse(
                    Error(
                        continuationCancellationException.message,
                        continuationCancellationException.localizedMessage ?: "",
                        500
                    )
                )
            )
        } catch (serverResponseException: ServerResponseException) {
            // Only NoTransformationFoundException falls back to a built Error here.
            try {
                Result.Error(serverResponseException.response.body())
            }catch (noTransformationException: NoTransformationFoundException){
                Result.Error(
                    ErrorResponse(
                        Error(
                            noTransformationException.message!!,
                            serverResponseException.message,
                            serverResponseException.response.status.value
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            // Any other exception becomes a 500 error.
            Result.Error(
                ErrorResponse(
                    Error(
                        exception.message ?: "Something went wrong!",
                        "",
                        500
                    )
                )
            )
        }
        emit(response)
    }
