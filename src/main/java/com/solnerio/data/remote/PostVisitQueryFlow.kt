/*
 * Sends a space visit query to the server and reports the outcome to a flow collector as a
 * sequence of Result values. The extension first emits Loading, then posts the request with the
 * bearer token held by the KtorApiInterfaceImpl instance and emits exactly one more value. Any
 * non-2xx status is thrown as a Ktor response exception, so that one catch chain turns every
 * failure path into an ErrorResponse. Callers only need a collector to run it inside and the impl
 * that supplies the HTTP client and token.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.SpaceVisitQueryRequest
import com.solnerio.data.pojo.response_model.membership.visit.SpaceVisitQueryResponse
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
import io.ktor.client.statement.HttpResponse
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Result<SpaceVisitQueryResponse>>.postVisitQueryFlow(
    impl: KtorApiInterfaceImpl,
    request: SpaceVisitQueryRequest
) {
    // Loading goes out before the request suspends, so a collector can show progress while the
    // network call is in flight.
    emit(Result.Loading())
    // The try/catch is an expression: both the Success branch and every catch branch yield a
    // Result, and that single value is what gets emitted.
    emit(
        try {
            val response: HttpResponse = impl.httpClient.post("space/visit/query") {
                bearerAuth(
                    impl.token
                )
                setBody(request)
            }
            // Each non-2xx status class is thrown rather than returned, so that the catch blocks
            // below build its error value.
            when (response.status.value) {
                in 200..299 -> Result.Success(
                    response.body<SpaceVisitQueryResponse?>(),
                    response.status.value,
                    response.status.description
                )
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
                    // A status outside 200..599, such as 102, lands here. Exception() has no
                    // message, so the last catch yields message "Something went wrong!" with
                    // statusCode 500.
                    throw Exception()
                }
            }
        } catch (e: RedirectResponseException) {
            // 3xx - responses
            try {
                // The server's own ErrorResponse body is preferred. If it cannot be parsed, the
                // parser's message and the real status code are used instead.
                val error = e.response.body<ErrorResponse>()
                Result.Error(error)
            } catch (parseError: Exception) {
                val parseFailureError = ErrorResponse(
                    error = Error(
                        message = parseError.message ?: "Something went wrong!",
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
                Result.Error(errorResponse = parseFailureError)
            }
        } catch (e: ClientRequestException) {
            // 4xx - responses
            try {
                // For example, a 404 whose body parses as ErrorResponse is passed through
                // unchanged. Otherwise Error gets the parse message, the exception message as
                // name, and statusCode 404.
                val error = e.response.body<ErrorResponse>()
                Result.Error(error)
            } catch (parseError: Exception) {
                val parseFailureError = ErrorResponse(
                    error = Error(
                        message = parseError.message ?: "Something went wrong!",
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
                Result.Error(errorResponse = parseFailureError)
            }
        } catch (e: InternetConnectivityException) {
            // The connectivity exception's own code becomes the status code.
            val errorResponse = ErrorResponse(
                error = Error(message = e.message!!, name = e.message!!, statusCode = e.code)
            )
            Result.Error(errorResponse)

        } catch (e: TimeoutException) {
            // A timeout has no HTTP response, so it is reported with a fixed 500.
            val error = ErrorResponse(
                Error(
                    message = e.message,
                    name = e.localizedMessage ?: "",
                    statusCode = 500
                )
            )

            Result.Error(error)

        } catch (e: ServerResponseException) {
            // 5xx - responses
            try {
                // Only a NoTransformationFoundException raised while reading the body is turned
                // into an error value here.
                val error = e.response.body<ErrorResponse>()
                Result.Error(error)
            } catch (noTransformation: NoTransformationFoundException) {
                val noTransformationError = ErrorResponse(
                    error = Error(
                        message = noTransformation.message!!,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
                Result.Error(errorResponse = noTransformationError)
            }

        } catch (e: Exception) {
            // This catch must stay last. Its name is left empty and its status is fixed at 500.
            val genericError = ErrorResponse(
                error = Error(
                    message = e.message ?: "Something went wrong!",
                    name = "",
                    statusCode = 500
                )
            )
            Result.Error(errorResponse = genericError)
        }
    )
}
