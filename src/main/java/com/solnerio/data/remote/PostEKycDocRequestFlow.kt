/*
 * Uploads an eKYC document as a multipart POST to user/kyc-doc and reports the outcome to a flow
 * collector. It emits Loading first, then builds the body through EKycDocFormBlock and sends it
 * with the bearer token held by KtorApiInterfaceImpl. Non-2xx statuses are rethrown as Ktor
 * response exceptions. The catch blocks then fold these failures, along with connectivity, timeout
 * and other exceptions, into a Result.Error that is emitted in place of a success.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.EKycDocDataRequest
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException

import io.ktor.client.call.body
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody

import java.util.concurrent.TimeoutException

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Result<Unit>>.emitPostEKycDocRequest(
    impl: KtorApiInterfaceImpl,
    eKycDocDataRequest: EKycDocDataRequest
) {
    emit(Result.Loading())
    val result = try {
        // "WebAppBoundary" is the multipart boundary string that separates the parts written by
        // EKycDocFormBlock in the request body.
        val responseModel = impl.httpClient.post("user/kyc-doc") {
            setBody(
                MultiPartFormDataContent(
                    formData(
                        EKycDocFormBlock(eKycDocDataRequest)
                    ),
                    "WebAppBoundary"
                )
            )
            onUpload { _, _ -> }
            bearerAuth(impl.token)
        }

        // Only a 2xx status yields Success, with the body read as nullable Unit. Every other
        // status throws so that the catch blocks below build the error. For example, a 404 throws
        // ClientRequestException and is handled by the second catch.
        when (responseModel.status.value) {
            in 200..299 -> {
                Result.Success(
                    body = responseModel.body<Unit?>(),
                    code = responseModel.status.value,
                    message = responseModel.status.description
                )
            }

            in 300..399 -> {
                throw RedirectResponseException(
                    responseModel,
                    responseModel.status.description
                )
            }

            in 400..499 -> {
                throw ClientRequestException(
                    responseModel,
                    responseModel.status.description
                )
            }

            in 500..599 -> {
                throw ServerResponseException(responseModel, responseModel.status.description)
            }

            else -> {
                // A status outside 200..599 throws an Exception with no message. The last catch
                // turns it into statusCode 500 with "Something went wrong!".
                throw Exception()
            }
        }
    } catch (e: ServerResponseException) {
        val errorResponseModel: ErrorResponse
        // The server's error body is read as ErrorResponse first. If no transformation for it is
        // found, a fallback ErrorResponse is built from the exception messages and the real status
        // code.
        try {
            errorResponseModel = e.response.body<ErrorResponse>()
            Result.Error(errorResponseModel)
        } catch (transformationException: NoTransformationFoundException) {
            val error = ErrorResponse(
                Error(
                    message = transformationException.message!!,
                    name = e.message,
                    statusCode = e.response.status.value
                )
            )
            Result.Error(error)
        }
    } catch (e: ClientRequestException) {
        // Any exception while parsing the 4xx body falls back to an ErrorResponse carrying the
        // parse message, or an empty string, plus the actual status code.
        val errorResponseModel = try {
            e.response.body<ErrorResponse>()
        } catch (parseException: Exception) {
            ErrorResponse(
                Error(
                    message = parseException.message ?: "",
                    name = e.message,
                    statusCode = e.response.status.value
                )
            )
        }
        Result.Error(errorResponse = errorResponseModel)
    } catch (e: RedirectResponseException) {
        // Applies the same fallback as the 4xx branch to 3xx responses.
        val errorResponseModel = try {
            e.response.body<ErrorResponse>()
        } catch (parseException: Exception) {
            ErrorResponse(
                Error(
                    message = parseException.message ?: "",
                    name = e.message,
                    statusCode = e.response.status.value
                )
            )
        }
        Result.Error(errorResponse = errorResponseModel)
    } catch (e: InternetConnectivityException) {
        // A connectivity failure reports its own code as statusCode instead of an HTTP status.
        val error = ErrorResponse(
            Error(
                message = e.message!!,
                name = e.message!!,
                statusCode = e.code
            )
        )
        Result.Error(error)
    } catch (e: TimeoutException) {
        // A timeout has no response to take a status from, so 500 is reported.
        val error = ErrorResponse(
            Error(
                message = e.message,
                name = e.localizedMessage ?: "",
                statusCode = 500
            )
        )
        Result.Error(error)
    } catch (e: Exception) {
        val error = ErrorResponse(
            Error(
                message = e.message ?: "Something went wrong!",
                name = "",
                statusCode = 500
            )
        )
        Result.Error(error)
    }
    // After Loading, exactly one final value is emitted, whether the upload succeeded or failed.
    emit(result)
}
