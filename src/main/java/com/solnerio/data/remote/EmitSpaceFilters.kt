/*
 * Fetches space filter data over HTTP and reports it to a flow collector as a Loading state
 * followed by one Success or Error result. A GET request is built from the non-null fields of a
 * FilterRequest and executed with the supplied Ktor client. The status is checked by hand: non-2xx
 * codes are turned into Ktor's redirect, client or server exceptions, and the catch blocks convert
 * these into ErrorResponse values.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.FilterRequest
import com.solnerio.data.pojo.response_model.space.SpaceFilterResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException

import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import java.util.concurrent.TimeoutException

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result<SpaceFilterResponse>>.emitSpaceFilters(
    client: HttpClient,
    filterRequest: FilterRequest
) {
        // Loading is emitted before the request starts, so collectors see it before any network
        // result.
        emit(Result.Loading())
        val response = try {
            val builder = HttpRequestBuilder().apply {
                url("v2/space/filters")
                // Each filter is sent only when it is non-null; for example, cityId 5 with the
                // others null gives v2/space/filters?cityId=5.
                filterRequest.cityId?.let { cityId -> parameter("cityId",cityId) }
                filterRequest.listTypeId?.let { listTypeId -> parameter("listTypeId",listTypeId) }
                filterRequest.postalCode?.let { postalCode -> parameter("postalCode",postalCode) }
                method = HttpMethod.Get
            }
            val response: HttpResponse = HttpStatement(builder, client).execute()
            // Anything outside 2xx is mapped to the matching Ktor response exception
            val value = response.status.value
            // A 404 falls in 400..499 and throws ClientRequestException. A code such as 600
            // matches no range and falls through to the generic catch, which reports code 500.
            if (value !in 200..299) {
                if (value in 300..399) {
                    throw RedirectResponseException(response, response.status.description)
                }
                if (value in 400..499) {
                    throw ClientRequestException(response, response.status.description)
                }
                if (value in 500..599) {
                    throw ServerResponseException(response, response.status.description)
                }
                throw Exception()
            }
            // The body is read as nullable, so a Success may carry a null body.
            Result.Success(
                body = response.body<SpaceFilterResponse?>(),
                code = response.status.value,
                message = response.status.description
            )
        } catch (e: RedirectResponseException) {
            try {
                // The server's error body is parsed first; if that fails, an ErrorResponse is
                // built from the parse failure message and the status code.
                Result.Error(e.response.body<ErrorResponse>())
            } catch (ex: Exception) {
                Result.Error(ErrorResponse(Error(message = ex.message, name = e.message, statusCode = e.response.status.value)))
            }
        }
        catch (e: InternetConnectivityException){
            Result.Error(ErrorResponse(Error(
                message = e.message!!,
                name = e.message!!,
                statusCode = e.code
            )))
        }
        catch (e: ClientRequestException) {
            try {
                Result.Error(e.response.body<ErrorResponse>())
            } catch (ex: Exception) {
                Result.Error(ErrorResponse(Error(message = ex.message, name = e.message, statusCode = e.response.status.value)))
            }
        } catch (e: TimeoutException) {
            // Timeouts are reported with status code 500.
            Result.Error(ErrorResponse(Error(e.message,e.localizedMessage ?: "",500)))
        }
        catch (e: ServerResponseException) {
            try {
                Result.Error(e.response.body<ErrorResponse>())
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
            // This catch comes last, so the more specific handlers above take precedence.
            Result.Error(ErrorResponse(Error(e.message ?: "Something went wrong!","",500)))
        }
        // The single outcome of the try expression, whether success or error, is emitted here.
        emit(response)
}
