/*
 * Sends a booking's MrCr body to the server as an authenticated PATCH and reports the outcome
 * through a flow collector. The extension emits Loading first and then runs the request. It maps
 * the status code either to Success or to a thrown Ktor response exception. Each caught exception
 * becomes a Result.Error wrapping an ErrorResponse, and that single mapped value is emitted after
 * Loading.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.MrCrBookingRequest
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
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

/**
 *  Function: Sends the MrCr booking of a booking as a PATCH request
 *  Params:
 *      bookingRequest: MrCrBookingRequest (booking id and MrCr booking body)
 *  Response:
 *      Result<Unit>(response code and error)
 * */
internal suspend inline fun FlowCollector<Result<Unit>>.patchMrCrBookingDataFlow(
    ktorApiInterfaceImpl: KtorApiInterfaceImpl,
    bookingRequest: MrCrBookingRequest,
) {
    // Loading is emitted before any network work, so collectors can show progress while the
    // request suspends.
    emit(Result.Loading())
    val emittedValue =
        try {
            // The id is inserted into the path by plain text replacement, so id "42" gives
            // "booking/42/mrcr"; no encoding is applied here.
            val response = ktorApiInterfaceImpl.httpClient.patch(
                "booking/{id}/mrcr".replace(
                    "{id}",
                    bookingRequest.id
                )
            ) {
                bearerAuth(token = ktorApiInterfaceImpl.token)
                setBody(bookingRequest.mrCrBooking)
            }
            val responseCode = response.status.value
            val responseDescription = response.status.description
            // A 404, for example, falls in 400..499 and is thrown as ClientRequestException, which
            // the catch below turns into an error. Codes outside 200..599 hit else and end in the
            // generic catch with status 500.
            when (responseCode) {
                in 200..299 -> {
                    // The success body is read as Unit, and the result keeps the real status code
                    // and description.
                    val body: Unit = response.body()
                    Result.Success(body, responseCode, responseDescription)
                }

                in 300..399 -> {
                    throw RedirectResponseException(response, responseDescription)
                }

                in 400..499 -> {
                    throw ClientRequestException(response, responseDescription)
                }

                in 500..599 -> {
                    throw ServerResponseException(response, responseDescription)
                }

                else -> throw Exception()
            }

        } catch (clientException: ClientRequestException) {
            // This first tries to parse the server's own ErrorResponse from the body. If that
            // fails, it builds one from the exception messages and the real status code.
            try {
                val error = clientException.response.body<ErrorResponse>()
                Result.Error(error)
            } catch (e: Exception) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            e.message ?: clientException.message,
                            clientException.message,
                            clientException.response.status.value
                        )
                    )
                )
            }
        } catch (redirectException: RedirectResponseException) {
            try {
                val error = redirectException.response.body<ErrorResponse>()
                Result.Error(error)
            } catch (e: Exception) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            e.message ?: redirectException.message,
                            redirectException.message,
                            redirectException.response.status.value
                        )
                    )
                )
            }

        } catch (serverException: ServerResponseException) {
            // Unlike the client and redirect branches, this fallback catches only
            // NoTransformationFoundException, so any other failure while reading the body
            // propagates out of this catch block.
            try {
                val error = serverException.response.body<ErrorResponse>()
                Result.Error(error)
            } catch (noTransformationException: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            noTransformationException.message!!,
                            serverException.message,
                            serverException.response.status.value
                        )
                    )
                )
            }
        } catch (timeOutException: TimeoutException) {
            // Timeouts carry no HTTP status, so they are reported as 500, using the localized
            // message, or an empty string, as the name.
            Result.Error(ErrorResponse(Error(timeOutException.message, timeOutException.localizedMessage ?: "", 500)))
        } catch (internetException: InternetConnectivityException) {
            // Connectivity failures keep the code carried by the exception instead of an HTTP
            // status.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = internetException.message!!,
                        name = internetException.message!!,
                        statusCode = internetException.code
                    )
                )
            )
        } catch (e: Exception) {
            // Any other exception becomes a 500 error with a fallback message when the exception
            // has none.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = e.message ?: "Something went wrong!",
                        name = "",
                        statusCode = 500
                    )
                )
            )
        }
    // The mapped result is emitted once, after Loading, whichever branch produced it.
    emit(emittedValue)
}
