/*
 * Builds a cold flow that, on each collection, emits a Loading result, calls the country-code
 * endpoint with the stored bearer token, and then emits one more Result. A non-2xx status is
 * turned into the matching Ktor response exception inside the try block, so the catch clauses
 * below convert each failure path into a Result.Error carrying an ErrorResponse. Catch order
 * matters: the broad Exception clause comes last, so the more specific clauses get the first
 * chance to match.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.corporate.suite.CountryIdDTO
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeoutException

fun KtorApiInterfaceImpl.getCountryIdsFlow() = flow {

    // Emitted before the request so collectors can show progress; the final emit happens only
    // after the try/catch has produced a value.
    emit(Result.Loading())

    val result = try {

        val response = httpClient.get("v3/country-codes") {
            bearerAuth(token)

        }

        // Example: a 404 falls in the 400..499 branch, throws ClientRequestException, and is
        // handled by that catch clause with statusCode 404.
        if (response.status.value !in 200..299) {
            val statusCode = response.status.value
            val description = response.status.description
            when (statusCode) {
                in (300..399) -> {
                    throw RedirectResponseException(response, description)
                }
                in (400..499) -> {
                    throw ClientRequestException(response, description)

                }
                in (500..599) -> {
                    throw ServerResponseException(response, description)
                }
                else -> {
                    // Non-2xx codes outside 300..599, such as 1xx or 600, reach the generic catch;
                    // with a null message they become "Something went wrong!" with statusCode 500.
                    throw Exception()
                }

            }
        }

        // The body type is nullable, so a Success may carry null data.
        val data = response.body<CountryIdDTO?>()
        Result.Success(data, response.status.value, response.status.description)

    } catch (e: RedirectResponseException) {
        try {
            // Decodes the redirect body as the error payload; if decoding fails, the parse error's
            // message (or else the exception's) is used with the real status code.
            Result.Error(e.response.body())
        } catch (parseError: Exception) {
            Result.Error(
                ErrorResponse(
                    Error(
                        message = parseError.message ?: e.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: InternetConnectivityException) {
        // Uses the exception's own code as statusCode; both text fields assert that the message is
        // non-null.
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
        // A 4xx body may not parse as ErrorResponse. If it cannot be parsed, the error is rebuilt
        // from the exception text and the real status code.
        try {
            Result.Error(e.response.body())
        } catch (parseError: Exception) {
            Result.Error(
                ErrorResponse(
                    Error(
                        message = parseError.message ?: e.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    } catch (e: TimeoutException) {
        // A timeout has no HTTP response, so statusCode is fixed at 500.
        Result.Error(
            ErrorResponse(
                Error(
                    message = e.message,
                    name = e.localizedMessage ?: "",
                    statusCode = 500
                )
            )
        )
    } catch (e: ServerResponseException) {
        // In this branch, only NoTransformationFoundException is handled as a decode failure.
        try {
            Result.Error(e.response.body())
        } catch (noTransformation: NoTransformationFoundException) {
            Result.Error(
                ErrorResponse(
                    Error(
                        message = noTransformation.message!!,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }

    } catch (e: Exception) {
        Result.Error(
            ErrorResponse(
                Error(
                    message = e.message ?: "Something went wrong!",
                    name = "",
                    statusCode = 500
                )
            )
        )
    }
    // Emits either the Success or the Error built above.
    emit(result)
}
