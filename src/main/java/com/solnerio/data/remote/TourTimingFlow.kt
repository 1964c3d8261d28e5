/*
 * Fetches the preferred visit timings for a guided tour with Ktor and reports the progress to a
 * flow collector. The invoke operator emits Loading, runs an authenticated GET, and turns the
 * outcome into one Result that it emits last. Non-2xx statuses are rethrown as Ktor response
 * exceptions inside the try, so they share the catch clauses with transport failures. Each catch
 * clause maps its failure to Result.Error wrapping an ErrorResponse. The impl object supplies the
 * shared client and token, so it must hold both before invoke runs.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.guided_tour.TimingDTO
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
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

/**
 * Keeps no per-call state besides impl, so one instance can be invoked again for each new
 * collector.
 */
internal class TourTimingFlow(val impl: KtorApiInterfaceImpl) {
    suspend operator fun invoke(collector: FlowCollector<Result<List<TimingDTO>>>) {
        // Collectors always see Loading before any network work, then exactly one final result at
        // the end.
        collector.emit(Result.Loading())
        // The outcome of the request is emitted once, after all error handling
        val result: Result<List<TimingDTO>> = try {
            val httpStatement = HttpStatement(
                HttpRequestBuilder().apply {
                    url("visits/preferred-timings")
                    // The token is read on every call, so a token replaced on impl takes effect on
                    // the next request.
                    bearerAuth(token = impl.token)
                    method = HttpMethod.Get
                },
                impl.httpClient
            )
            // Transport failures such as InternetConnectivityException or TimeoutException
            // propagate from here to their matching catch clauses.
            val httpResponse: HttpResponse = httpStatement.execute()
            if (httpResponse.status.value in 200..299) {
                // If the body cannot be converted to the list, the exception falls through to the
                // general catch and becomes an error with status 500.
                val response: List<TimingDTO>? = httpResponse.body()
                Result.Success(
                    body = response,
                    code = httpResponse.status.value,
                    message = httpResponse.status.description
                )
            } else {
                /*
                Occur only when Response is non 2xx case
                 */
                var exception: Exception = Exception()
                // For example, 302 becomes RedirectResponseException, 404 becomes
                // ClientRequestException and 503 becomes ServerResponseException. Any status
                // outside 300..599 keeps the plain Exception and ends in the final catch.
                when (httpResponse.status.value) {
                    in 300..399 -> exception =
                        RedirectResponseException(httpResponse, httpResponse.status.description)

                    in 400..499 -> exception =
                        ClientRequestException(httpResponse, httpResponse.status.description)

                    in 500..599 -> exception =
                        ServerResponseException(httpResponse, httpResponse.status.description)
                }
                // Throwing here sends status errors through the same handlers as exceptions that
                // Ktor raises itself.
                throw exception
            }
        } catch (redirectionErr: RedirectResponseException) {
            /*
                OCCUR when HTTP_Status Code is 3xx (for 300 code)
             */
            val customError: ErrorResponse = try {
                // Tries to read the server's error payload as an ErrorResponse. Any failure while
                // reading, of whatever type, switches to the built fallback below.
                redirectionErr.response.body()
            } catch (bodyNotReadable: Exception) {
                // The fallback keeps the real HTTP status and prefers the parse failure's message
                // over the response exception's message.
                ErrorResponse(
                    error = Error(
                        message = bodyNotReadable.message ?: redirectionErr.message,
                        name = redirectionErr.message,
                        statusCode = redirectionErr.response.status.value
                    )
                )
            }
            Result.Error(
                errorResponse = customError
            )

        } catch (internetException: InternetConnectivityException) {
            /*
                OCCUR when internet connectivity is lost
             */
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = internetException.message!!,
                        name = internetException.message!!,
                        statusCode = internetException.code
                    )
                )
            )
        } catch (clientRequestException: ClientRequestException) {
            /*
               When client has request some error
               400 Bad Request
               401 UnAuthorized
               403 Forbidden
               404 Not Found
               ...
             */
            val customError: ErrorResponse = try {
                // This is the same parse-or-fallback pattern as the redirect branch, applied to
                // 4xx responses.
                clientRequestException.response.body()
            } catch (bodyNotReadable: Exception) {
                ErrorResponse(
                    error = Error(
                        message = bodyNotReadable.message ?: clientRequestException.message,
                        name = clientRequestException.message,
                        statusCode = clientRequestException.response.status.value
                    )
                )
            }
            Result.Error(
                errorResponse = customError
            )
        } catch (timeOutException: TimeoutException) {
            /*
               When request has time out due to some reason
               500 status code
               network is slow or server not responding
            */
            val message = timeOutException.message // Error message
            val details = timeOutException.localizedMessage ?: "" // Additional details
            // No response exists on a timeout, so 500 is assigned here and consumers handle
            // timeouts like server errors.
            val status = 500 // Custom status code for timeout

            val errorResponse = ErrorResponse(
                error = Error(
                    message = message,
                    name = details,
                    statusCode = status
                )
            )

            Result.Error(
                errorResponse = errorResponse
            )
        } catch (serverException: ServerResponseException) {
            /*
              When Server have some error
              5xx series
             */
            try {
                //If  server provide message in json form according to model class
                val customError: ErrorResponse = serverException.response.body()
                // This branch is used only when the 5xx body deserializes into the ErrorResponse
                // model.
                Result.Error(
                    errorResponse = customError
                )
            } catch (dataNotCorrectWithServerResp: NoTransformationFoundException) {
                /*
                   If server not providing message in json form and not sending body acc to provided
                   model class
                 */
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = dataNotCorrectWithServerResp.message!!,
                            name = serverException.message,
                            statusCode = serverException.response.status.value
                        )
                    )
                )
            }
        } catch (otherException: Exception) {
            // If the exception has no message, a generic text is used instead. The name stays
            // empty and the status is fixed at 500, whatever the cause.
            val message = otherException.message ?: "Something went wrong!"
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = message,
                        name = "",
                        statusCode = 500))
            )
        }
        // The value of the whole try expression is emitted here, once, whichever branch produced
        // it.
        collector.emit(result)
    }
}
