/*
 * Fetches the membership filters for one mode from the remote API and reports the outcome through
 * a flow collector. The request uses the HTTP client and bearer token held by the given
 * KtorApiInterfaceImpl. When the function returns normally, the collector has received Loading
 * followed by exactly one Success or Error. Each Error carries an ErrorResponse, either decoded
 * from the server body or built from the caught exception.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.membership.MembershipFilter
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<List<MembershipFilter>>>.emitMembershipFilters(
    impl: KtorApiInterfaceImpl,
    mode: Int,
) {
    // Loading is emitted before the request starts, so collectors can show progress while the call
    // is suspended.
    emit(Result.Loading())
    val result = try {
        val response = impl.httpClient.get {
            url("membership/filters")
            // The mode goes out as a query parameter, so mode 3 adds mode=3 to membership/filters.
            parameter("mode", mode.toString())
            bearerAuth(impl.token)
        }
        // Non-2xx statuses are turned into Ktor's response exceptions and handled below
        if (response.status.value in 200..299) {
            // The body is decoded as a nullable list, and it is passed into Success as it is.
            val data: List<MembershipFilter>? = response.body()
            Result.Success(data, response.status.value, response.status.description)
        } else if (response.status.value in 300..399) {
            throw RedirectResponseException(response, response.status.description)
        } else if (response.status.value in 400..499) {
            throw ClientRequestException(response, response.status.description)
        } else if (response.status.value in 500..599) {
            throw ServerResponseException(response, response.status.description)
        } else {
            // Statuses below 200 or above 599 reach the generic catch, where the null message
            // turns into "Something went wrong!" with status 500.
            throw Exception()
        }
    } catch (ie: InternetConnectivityException) {
        Result.Error(
            errorResponse = ErrorResponse(
                error = Error(
                    message = ie.message!!,
                    name = ie.message!!,
                    statusCode = ie.code
                )
            )
        )
    } catch (c: ClientRequestException) {
        // A failure decoding this body is caught here, since later catch clauses do not cover
        // code inside this one.
        val error = try {
            c.response.body<ErrorResponse>()
        } catch (t: Exception) {
            ErrorResponse(Error(message = t.message, name = c.message, statusCode = c.response.status.value))
        }
        Result.Error(error)
    } catch (s: ServerResponseException) {
        try {
            // Only NoTransformationFoundException is handled while decoding this body, so any
            // other decoding failure leaves the function without emitting a result.
            val error = s.response.body<ErrorResponse>()
            Result.Error(error)
        } catch (t: NoTransformationFoundException) {
            Result.Error(
                errorResponse = ErrorResponse(
                    Error(
                        message = t.message!!,
                        name = s.message,
                        statusCode = s.response.status.value
                    ),
                )
            )
        }
    } catch (r: RedirectResponseException) {
        val error = try {
            r.response.body<ErrorResponse>()
        } catch (t: Exception) {
            // The fallback keeps the real redirect status, for example 302, instead of the fixed
            // 500 used for timeouts and generic failures.
            ErrorResponse(Error(message = t.message, name = r.message, statusCode = r.response.status.value))
        }
        Result.Error(error)
    } catch (t: TimeoutException) {
        // Timeouts report status 500 and use the localized message as the name, or an empty string
        // when there is none.
        Result.Error(
            errorResponse = ErrorResponse(
                error = Error(
                    message = t.message,
                    name = t.localizedMessage ?: "",
                    statusCode = 500
                ))
        )
    } catch (e: Exception) {
        Result.Error(
            errorResponse = ErrorResponse(
                error = Error(
                    message = e.message ?: "Something went wrong!",
                    name = "",
                    statusCode = 500
                ))
        )
    }
    // Every caught failure has already become a Result.Error by this point, so this single emit
    // covers both success and failure.
    emit(result)
}
