/*
 * Fetches the contact query types with a GET request and reports through the onResult callback: a
 * loading state first, then one final result. Non-2xx status codes are rethrown as Ktor response
 * exceptions, and the catch clauses turn each kind of failure into an ErrorResponse, reading the
 * server's error body where they can. The callback is therefore invoked twice on each path that
 * reaches the end.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.contact.ContactQueryDTO
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

import java.util.concurrent.TimeoutException

/**
 * crossinline keeps onResult from making a non-local return, because it is called from inside the
 * try expression and after it.
 */
internal suspend inline fun KtorApiInterfaceImpl.getContactQueriesFlow(crossinline onResult: suspend (Result<List<ContactQueryDTO>>) -> Unit) {
    onResult(Result.Loading())
    val result: Result<List<ContactQueryDTO>> = try {

        val response = httpClient.request {
            url("contact-query-types")
            method = HttpMethod.Get
        }

        // The status code picks the branch. For example, a 404 falls in 400..499 and is thrown as
        // a ClientRequestException, so the matching catch below can parse the error body.
        when (response.status.value) {
            in 200..299 -> {
                // The body is read as a nullable list, so a success may carry null.
                Result.Success(
                    response.body<List<ContactQueryDTO>?>(),
                    response.status.value,
                    response.status.description,
                )
            }
            in 300..399 -> {
                // Handle 3xx redirection
                throw RedirectResponseException(response, response.status.description)
            }
            in 400..499 -> {
                // Handle 4xx client error
                throw ClientRequestException(response, response.status.description)
            }
            in 500..599 -> {
                // Handle 5xx server error
                throw ServerResponseException(response, response.status.description)
            }
            else -> {
                // Codes outside 200..599, such as 102, end here and are reported by the final
                // catch with status 500.
                throw Exception()
            }
        }
    } catch (exception: RedirectResponseException) {
        // If the error body cannot be decoded, the decoding failure's message and the original
        // status code are combined into an ErrorResponse instead.
        val errorResponse = try {
            exception.response.body<ErrorResponse>()
        } catch (bodyException: Exception) {
            ErrorResponse(Error(bodyException.message ?: "Something went wrong!",
                exception.message, exception.response.status.value))
        }
        Result.Error(errorResponse)
    } catch (internetConnectivityException: InternetConnectivityException) {
        // The connectivity exception's message fills both text fields of the error, and its own
        // code is kept.
        Result.Error(ErrorResponse(Error(internetConnectivityException.message!!,internetConnectivityException.message!!,
            internetConnectivityException.code)))
    } catch (exception: ClientRequestException) {
        val errorResponse = try {
            exception.response.body<ErrorResponse>()
        } catch (bodyException: Exception) {
            ErrorResponse(Error(bodyException.message ?: "Something went wrong!",
                exception.message, exception.response.status.value))
        }
        Result.Error(errorResponse)
    } catch (exception: TimeoutException) {
        // A timeout has no response, so it is reported with a fixed status of 500.
        Result.Error(ErrorResponse(Error(
            exception.message,
            exception.localizedMessage ?: "",
            500)))
    } catch (exception: ServerResponseException) {
        val errorResponse = try {
            exception.response.body<ErrorResponse>()
        } catch (noTransformationFoundException: NoTransformationFoundException) {
            ErrorResponse(Error(noTransformationFoundException.message!!,
                exception.message, exception.response.status.value))
        }
        Result.Error(errorResponse)
    } catch (exception: Exception) {
        // Exception like Serialization Exception will be caught here.
        Result.Error(ErrorResponse(Error(
            exception.message ?: "Something went wrong!",
            "",
            500)))
    }
    // The result is delivered outside the try, after every catch has produced a value.
    onResult(result)
}
