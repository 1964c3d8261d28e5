/*
 * Fetches one space's membership offers with a GET request and reports the outcome to a flow
 * collector as Result values. The status code picks the path. A 2xx response is decoded into the
 * offer list. Any other status is turned into an exception, and the catch clauses below map it
 * into Result.Error. They prefer an ErrorResponse decoded from the response body and otherwise
 * build one from the exception.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.membership.MembershipOffer
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

// Emits Loading first, then exactly one Success or Error built from the response or the failure.
suspend fun FlowCollector<Result<List<MembershipOffer>>>.emitSpaceMembershipOffers(
    service: KtorApiInterfaceImpl, id : String
){
    // Loading reaches the collector before any network work starts.
    emit(
        Result.Loading()
    )

    val result: Result<List<MembershipOffer>> = try {
        val response = HttpStatement(
            HttpRequestBuilder().apply {
                // The id replaces the placeholder verbatim, so for id "42" the path becomes
                // v2/space/42/memberships.
                url("v2/space/{id}/memberships".replace("{id}", id))
                method = HttpMethod.Get
            },
            service.httpClient
        ).execute()
        val status = response.status.value
        // Non-2xx statuses are thrown rather than returned, so the matching catch clause builds
        // the Error. A status outside 200..599 throws a plain Exception that lands in the final
        // catch-all.
        when(status){
            in 200..299 -> {
                // body() decodes into List<MembershipOffer> because that type is inferred from the
                // declared Result type.
                Result.Success(
                    code = status,
                    body = response.body(),
                    message = response.status.description
                )
            }
            in 300..399 -> throw RedirectResponseException(
                response,
                response.status.description
            )
            in 400..499 -> throw ClientRequestException(
                response,
                response.status.description
            )
            in 500..599 -> throw ServerResponseException(
                response,
                response.status.description
            )
            else -> throw Exception()
        }
    }catch (e: InternetConnectivityException){
        // Connectivity failures supply their own code as statusCode, and the exception message
        // fills both message and name.
        Result.Error(
            errorResponse = ErrorResponse(
                error = Error(
                    message = e.message!!,
                    name = e.message!!,
                    statusCode = e.code
                )
            )
        )
    }catch (e: RedirectResponseException){
        try {
            // The error body is first decoded as an ErrorResponse. If that fails, the inner catch
            // builds one from the exception and keeps the real status, such as 302.
            Result.Error(
                errorResponse = e.response.body()
            )
        }catch (t: Exception){
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = t.message ?: e.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    }catch (e: ClientRequestException){
        try {
            // This uses the same decode-then-fallback steps as the redirect branch, here for
            // statuses such as 404.
            Result.Error(
                errorResponse = e.response.body()
            )
        }catch (t: Exception){
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = t.message ?: e.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    }
    catch (e: TimeoutException){
        // A timeout comes with no response, so it is reported with status 500.
        Result.Error(
            errorResponse = ErrorResponse(
                error = Error(
                    message = e.message,
                    name = e.localizedMessage ?: "",
                    statusCode = HttpStatusCode.InternalServerError.value
                )
            )
        )
    }
    catch (e: ServerResponseException){
        try {
            Result.Error(
                errorResponse = e.response.body()
            )
        }catch (t: NoTransformationFoundException){
            // This fallback keeps the server's status, such as 503, and takes its message from the
            // failed transformation.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = t.message!!,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                )
            )
        }
    }
    catch (e: Exception){
        // Anything not matched above lands here, including a 2xx body that fails to decode, and is
        // reported as 500.
        Result.Error(
            errorResponse = ErrorResponse(
                error = Error(
                    message = e.message ?: "Something went wrong!",
                    name = "",
                    statusCode = HttpStatusCode.InternalServerError.value
                )
            )
        )
    }

    // Emitting outside the try means an exception thrown by the collector is not turned into a
    // Result.Error.
    emit(result)
}
