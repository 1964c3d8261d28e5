/*
 * Fetches the corporate industry-type list with an authenticated GET and reports the request's
 * progress to a flow collector. It emits Loading first, then a Success or Error value built from
 * the outcome. Status codes outside 200..299 are rethrown as Ktor response exceptions, so every
 * failure ends up in one of the catch blocks. Those blocks try to decode the server's
 * ErrorResponse and otherwise build an Error from the status code or the exception. The token and
 * HTTP client come from the shared impl.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.corporate.suite.CorporateIndustryTypeDTO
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
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import java.util.concurrent.TimeoutException

import kotlinx.coroutines.flow.FlowCollector

/**
 * The token and client are read from impl on every call, so a token that changes between calls is
 * used by the next request.
 */
class GetIndustryTypesFlow(private val impl: KtorApiInterfaceImpl) {
    /**
     * The caller supplies the collector, usually from inside a flow builder, and each call emits
     * twice: Loading before any network work and the settled outcome at the end.
     */
    suspend operator fun invoke(collector: FlowCollector<Result<CorporateIndustryTypeDTO>>) {
        collector.emit(Result.Loading())
        val response = try {
            val res = HttpStatement(
                HttpRequestBuilder().apply {
                    url("v3/industry-type")
                    bearerAuth(impl.token)
                    method = HttpMethod.Get
                },
                impl.httpClient
            ).execute()
            // A 204 becomes a Success, a 302 is thrown as RedirectResponseException, and a status
            // outside 300..599 (such as 600) is thrown as a plain Exception that the last catch
            // block handles.
            if (res.status.value in 200..299) {
                // The body is decoded as a nullable type, and the status code and description
                // travel with it, for example 200 and "OK".
                Result.Success(
                    body = res.body<CorporateIndustryTypeDTO?>(),
                    code = res.status.value,
                    message = res.status.description
                )
            } else {
                // Map non-2xx statuses to the matching Ktor response exception
                when (res.status.value) {
                    in 300..399 -> throw RedirectResponseException(res, res.status.description)
                    in 400..499 -> throw ClientRequestException(res, res.status.description)
                    in 500..599 -> throw ServerResponseException(res, res.status.description)
                    else -> throw Exception()
                }
            }
        } catch (e: ClientRequestException) {
            // 4xx bodies may be empty or not decode as ErrorResponse, so a failed decode falls
            // back to an Error built from the status code.
            try {
                Result.Error(errorResponse = e.response.body<ErrorResponse>())
            } catch (t: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        Error(
                            message = t.message ?: e.message,
                            name = e.message,
                            statusCode = e.response.status.value)
                    )
                )
            }
        } catch (e: ServerResponseException) {
            // Only a NoTransformationFoundException from decoding the 5xx body gets the fallback
            // Error here, while the 4xx and 3xx branches catch any Exception.
            try {
                Result.Error(
                    errorResponse = e.response.body<ErrorResponse>()
                )
            }
            catch (t: NoTransformationFoundException){
                Result.Error(
                    errorResponse = ErrorResponse(
                        Error(
                            message = t.message!!,
                            name = e.message,
                            statusCode = e.response.status.value)
                    )
                )
            }
        } catch (e: RedirectResponseException) {
            try {
                Result.Error(errorResponse = e.response.body<ErrorResponse>())
            } catch (t: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        Error(
                            message = t.message ?: e.message,
                            name = e.message,
                            statusCode = e.response.status.value)
                    )
                )
            }
        } catch (e: InternetConnectivityException) {
            // The status code comes from the connectivity exception itself rather than from an
            // HTTP response.
            Result.Error(errorResponse = ErrorResponse(
                Error(
                    message = e.message!!,
                    name = e.message!!,
                    statusCode=e.code
                )
            ))
        } catch (e: TimeoutException) {
            // Timeouts are reported as status 500, and the name falls back to an empty string when
            // there is no localized message.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = e.message,
                        name = e.localizedMessage ?: "",
                        statusCode = 500
                    )
                )
            )
        } catch (e: Exception) {
            // This block also handles the plain Exception thrown for statuses outside 300..599, so
            // those are reported as 500 with the default message.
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

        // This emit runs only after the try expression has produced a value, so an exception
        // thrown inside a catch block leaves Loading as the last emission.
        collector.emit(response)
    }
}
