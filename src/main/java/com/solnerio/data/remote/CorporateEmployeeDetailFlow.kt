/*
 * Fetches one corporate employee's detail over HTTP and reports progress to a flow collector as
 * two emissions: first a loading state, then either a success or an error. The extension reads
 * `httpClient` and `token` from `KtorApiInterfaceImpl` and sends an authenticated GET request.
 * Responses outside 2xx are thrown as Ktor response exceptions, and the catch chain turns each
 * exception type into an `ErrorResponse`. When the server's own error body can't be read, the
 * chain builds an `ErrorResponse` itself from the exception and status details.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.corporate.CorporateEmployeeDetailResponse
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.url
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeoutException

internal suspend inline fun KtorApiInterfaceImpl.emitCorporateEmployeeDetail(
    flowCollector: FlowCollector<Result<CorporateEmployeeDetailResponse>>,
    employeeId: String,
) {
    // The loading state goes out before the request starts, so collectors can show a pending state
    // while the call runs.
    flowCollector.emit(Result.Loading())

    val result: Result<CorporateEmployeeDetailResponse> = try {
        val response = httpClient.get {
            // The placeholder is replaced textually, so an employeeId of "42" gives the path
            // "corporate-employee/42".
            url("corporate-employee/{employeeId}".replace("{employeeId}", employeeId))
            bearerAuth(token)
        }
        val statusCode = response.status.value
        // Any status outside 2xx is turned into the matching Ktor response exception.
        if (statusCode !in 200..299) {
            // A code outside 300..599, such as 150 or 600, throws a plain `Exception`, which falls
            // through to the final catch-all handler.
            when (statusCode) {
                in 300..399 -> throw RedirectResponseException(response, response.status.description)
                in 400..499 -> throw ClientRequestException(response, response.status.description)
                in 500..599 -> throw ServerResponseException(response, response.status.description)
                else -> throw Exception()
            }
        }
        // The body is read as a nullable type, and the status code and description are passed
        // along with it.
        Result.Success(
            response.body<CorporateEmployeeDetailResponse?>(),
            response.status.value,
            response.status.description,
        )
    } catch (e: RedirectResponseException) {
        // An exception thrown inside any catch handler escapes this function; the later Exception
        // handler does not catch it, so the body read is guarded here.
        try {
            Result.Error(errorResponse = e.response.body<ErrorResponse>())
        } catch (ex: Exception) {
            Result.Error(errorResponse = ErrorResponse(error = com.solnerio.data.pojo.sharedmodels.error_model.Error(message = ex.message, name = e.message, statusCode = e.response.status.value)))
        }
    } catch (e: InternetConnectivityException) {
        Result.Error(errorResponse = ErrorResponse(error = com.solnerio.data.pojo.sharedmodels.error_model.Error(message = e.message!!, name = e.message!!, statusCode = e.code)))
    } catch (e: ClientRequestException) {
        try {
            // For a 404, this first tries to parse the server's error body; if that fails, the
            // fallback below keeps the 404 as `statusCode`.
            Result.Error(errorResponse = e.response.body<ErrorResponse>())
        } catch (ex: Exception) {
            Result.Error(errorResponse = ErrorResponse(error = com.solnerio.data.pojo.sharedmodels.error_model.Error(message = ex.message, name = e.message, statusCode = e.response.status.value)))
        }
    } catch (e: TimeoutException) {
        // A timeout is reported with status 500, and with an empty name when there is no localized
        // message.
        Result.Error(errorResponse = ErrorResponse(error = com.solnerio.data.pojo.sharedmodels.error_model.Error(message = e.message, name = e.localizedMessage ?: "", statusCode = 500)))
    } catch (e: ServerResponseException) {
        try {
            val response = e.response.body<ErrorResponse>()
            Result.Error(errorResponse = response)
        } catch (noTransformation: NoTransformationFoundException) {
            Result.Error(errorResponse = ErrorResponse(error = com.solnerio.data.pojo.sharedmodels.error_model.Error(message = noTransformation.message!!, name = e.message, statusCode = e.response.status.value)))
        }
    } catch (e: Exception) {
        // A bare `Exception()` has no message, so this branch reports "Something went wrong!" with
        // status 500.
        Result.Error(errorResponse = ErrorResponse(error = com.solnerio.data.pojo.sharedmodels.error_model.Error(message = e.message ?: "Something went wrong!", name = "", statusCode = 500)))
    }

    // The error branches produce values rather than rethrowing, so handled failures are emitted
    // here just as successes are.
    flowCollector.emit(result)
}
