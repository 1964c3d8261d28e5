/*
 * Uploads a query's images as a multipart POST and reports the outcome as a cold flow of Result
 * values: a Loading value first, then one Success or Error. The request uses the receiver's
 * httpClient and token. The status code is checked by hand and turned into Ktor's response
 * exceptions, and a chain of catch blocks then maps most failures into an ErrorResponse instead of
 * letting them escape the flow. Nothing is sent until the flow is collected, and each new
 * collection sends the request again.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.QueryImageRequest
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Written as an extension so it can read the receiver's httpClient and token.
 */
fun KtorApiInterfaceImpl.postQueryImageFlow(queryImageRequest: QueryImageRequest): Flow<Result<Unit>> {
    return flow<Result<Unit>> {
        // Emitted before any network work so a collector can show progress while the upload runs.
        emit(Result.Loading())
        val result: Result<Unit> = try {
            // The queryId goes into the path by plain text replacement, so it is inserted as
            // given, with no encoding.
            val httpResponse = httpClient.post(
                "query/{queryId}/upload-image".replace(
                    "{queryId}", queryImageRequest.queryId
                )
            ) {
                setBody(
                    MultiPartFormDataContent(
                        formData {
                            // Each image becomes its own part under the same "image" key, so the
                            // server receives a repeated field. An empty list still sends a
                            // multipart body, just with no parts.
                            queryImageRequest.images.forEach {
                                append(key = "image", value = it.image, headers = Headers.build {
                                    append(
                                        HttpHeaders.ContentDisposition,
                                        "filename =\"${it.imageName}\""
                                    )
                                })
                            }
                        },
                        boundary = "WebAppBoundary"
                    )
                )
                // Progress is only printed to standard output. Nothing is emitted into the flow
                // for it.
                onUpload { bytesSentTotal, contentLength ->
                    println("Sent $bytesSentTotal bytes from $contentLength")
                }
                // The bearer token is read from the receiver when the request is built, not when
                // the flow is created.
                bearerAuth(this@postQueryImageFlow.token)
            }

            // Map non-2xx statuses to Ktor's response exceptions
            when (httpResponse.status.value) {
                in 200..299 -> Unit
                in 300..399 -> throw RedirectResponseException(httpResponse, httpResponse.status.description)
                in 400..499 -> throw ClientRequestException(httpResponse, httpResponse.status.description)
                in 500..599 -> throw ServerResponseException(httpResponse, httpResponse.status.description)
                else -> throw Exception()
            }

            // A 2xx response becomes Success carrying the status code and its description, for
            // example 201 with "Created".
            Result.Success(
                body = httpResponse.body<Unit?>(),
                code = httpResponse.status.value,
                message = httpResponse.status.description
            )
        } catch (e: RedirectResponseException) {
            try {
                // Tries to decode the 3xx body as the server's error model. If that fails, an
                // ErrorResponse is built from the parse message and the status.
                Result.Error(e.response.body())
            } catch (parseError: Exception) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = parseError.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: ClientRequestException) {
            try {
                // Same fallback for 4xx. For example, a 404 with a non-JSON body yields an Error
                // whose statusCode is 404.
                Result.Error(e.response.body())
            } catch (parseError: Exception) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = parseError.message,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: ServerResponseException) {
            try {
                // Unlike the two branches above, only NoTransformationFoundException is handled
                // here, so other decoding failures of a 5xx body propagate out of the flow.
                Result.Error(e.response.body())
            } catch (noTransformation: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = noTransformation.message!!,
                            name = e.message,
                            statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: InternetConnectivityException) {
            // Connectivity failures keep the exception's own code as statusCode rather than an
            // HTTP status.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = e.message!!,
                        name = e.message!!,
                        statusCode = e.code
                    )
                )
            )
        } catch (e: TimeoutException) {
            // Timeouts are reported with status 500, the same code the catch-all uses.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = e.message,
                        name = e.localizedMessage ?: "",
                        statusCode = 500
                    )
                )
            )
        } catch (e: Exception) {
            // Catch-all for anything else, including the exception thrown for statuses outside
            // 200..599, with a default message when none is present.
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
        // This single emit after Loading ends the flow.
        emit(result)
    }
}
