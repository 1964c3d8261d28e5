/*
 * Uploads a profile image as a multipart form to the user/upload-image endpoint and reports
 * progress to a FlowCollector of Result<Unit>. Invoking the class emits Loading, sends the form
 * built by ProfileImageFormBuilder with the bearer token read from the shared
 * KtorApiInterfaceImpl, then emits the outcome. Status codes outside 2xx are turned into Ktor
 * response exceptions, and the catch blocks convert these and other failures into an
 * ErrorResponse.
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
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData

import java.util.concurrent.TimeoutException

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the client owner and the image bytes for a single upload; invoking the same instance again
 * resends the same bytes.
 */
class ChangeProfilePhotoFlow(
    private val impl: KtorApiInterfaceImpl,
    private val imageByteArray: ByteArray
){
    /**
     * A normal run emits two values to the collector: Loading first, then the Result produced by
     * the try expression.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Result<Unit>>
    ) {
        collector.emit(Result.Loading())
        // The try/catch is used as an expression, so each success or catch branch yields the
        // Result that is emitted at the end.
        val result: Result<Unit> = try {
            val response = impl.httpClient
                .submitFormWithBinaryData(
                    url = "user/upload-image",
                    formData = formData(ProfileImageFormBuilder(imageByteArray))
                ) {
                    // The token is read when the request is built, so it has to be set on impl
                    // beforehand, for example through TokenCollector.
                    bearerAuth(impl.token)
                }
            val code = response.status.value
            // Non-2xx statuses are turned into the matching Ktor exception and handled below
            when(code) {
                in 200..299 -> {
                    // The body type is inferred as Unit from Success<Unit>, so no payload is
                    // carried in the result.
                    Result.Success<Unit>(
                        body = response.body(),
                        code = code,
                        message = response.status.description
                    )
                }
                in 300..399 -> {
                    throw RedirectResponseException(
                        response = response,
                        cachedResponseText = response.status.description
                    )
                }
                in 400..499 -> {
                    throw ClientRequestException(
                        response = response,
                        cachedResponseText = response.status.description
                    )
                }
                in 500..599 -> {
                    throw ServerResponseException(
                        response = response,
                        cachedResponseText = response.status.description
                    )
                }
                else -> {
                    // Codes outside 200..599, such as 1xx, reach the generic catch below;
                    // Exception() has no message, so the result reads "Something went wrong!" with
                    // status 500.
                    throw Exception()
                }
            }
        } catch (e: RedirectResponseException) {
            // 3xx and 4xx bodies are decoded as ErrorResponse; when that fails, the real status
            // code is kept in a fallback error.
            try {
                Result.Error(
                    errorResponse = e.response.body<ErrorResponse>()
                )
            } catch (ex: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = ex.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: InternetConnectivityException) {
            // Connectivity failures carry the exception's own code rather than an HTTP status.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message!!,
                        name = e.message!!,
                        statusCode = e.code
                    )
                )
            )
        } catch (e: ClientRequestException) {
            // Example: a 404 whose body matches ErrorResponse is passed on as is; if the body
            // cannot be decoded, the Error carries statusCode 404 and the decode failure's
            // message.
            try {
                Result.Error(
                    errorResponse = e.response.body<ErrorResponse>()
                )
            } catch (ex: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = ex.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: TimeoutException) {
            // A timeout has no response to read a status from, so 500 is used.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message,
                        name = e.localizedMessage ?: "",
                        statusCode = 500
                    )
                )
            )
        } catch (e: ServerResponseException){
            // Only NoTransformationFoundException is caught here, whereas the 3xx and 4xx branches
            // catch any Exception while decoding.
            try {
                Result.Error(
                    errorResponse = e.response.body<ErrorResponse>()
                )
            } catch (ex: NoTransformationFoundException) {
                // The server error body could not be read as ErrorResponse
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = ex.message!!,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // Catches whatever the earlier clauses did not match, including the plain Exception
            // thrown for unexpected status codes; the name is left empty.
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
        collector.emit(result)
    }
}
