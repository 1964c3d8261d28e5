/*
 * Sends a POST for a corporate membership walk-in check-in and reports it to the flow collector as
 * Loading, then one final Result. The path placeholders are filled from the request, the bearer
 * token comes from impl, and the body is membershipCheckIn. A 2xx status becomes Success. A 3xx,
 * 4xx or 5xx status throws a Ktor response exception, which a catch block turns into Result.Error,
 * first trying to decode an ErrorResponse body and otherwise building one by hand.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.CorporateFixedMembershipRequest
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfoImpl
import java.util.concurrent.TimeoutException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.FlowCollector

// Emits Loading, then the result of the corporate walk-in check-in request.
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun FlowCollector<Result<Unit>>.postCorporateFixedMembershipRequestFlow(
    impl: KtorApiInterfaceImpl,
    request: CorporateFixedMembershipRequest
) {
    // Loading goes out before any network work, so the request starts only after this emission
    // returns.
    emit(Result.Loading())
    val response: Result<Unit> = try {
        // The placeholders are swapped by plain string replacement, so membershipId "m1" and
        // employeeId "e7" give "v2/corporate-membership/m1/walk-in-checkin/e7"; a null employeeId
        // leaves an empty last segment.
        val response: HttpResponse =
            impl.httpClient.post(urlString = "v2/corporate-membership/{membershipId}/walk-in-checkin/{employeeId}".replace(
                "{" + "membershipId" + "}",
                request.membershipId
            ).replace(
                    "{" + "employeeId" + "}",
                    request.employeeId ?: ""
                )) {
                bearerAuth(impl.token)
                setBody(request.membershipCheckIn)
            }
        val status = response.status
        // Builds type info for a nullable Unit, so bodyNullable decodes the success body as Unit
        // before the cast.
        val responseType = typeOf<Unit?>()
        // Example statuses: 204 gives Success, 302 a redirect exception, 404 a client exception,
        // 503 a server exception; a status such as 100 throws a plain Exception that ends in the
        // last catch with statusCode 500.
        val responseBody: Unit = if (status.value in (200..299)) {
            response.call.bodyNullable(
                typeInfoImpl(responseType.javaType, Unit::class, responseType)
            ) as Unit
        } else if (status.value in (300..399)) {
            throw RedirectResponseException(
                response,
                response.status.description
            )
        } else if (status.value in (400..499)) {
            throw ClientRequestException(
                response,
                response.status.description
            )
        } else if (status.value in (500..599)) {
            throw ServerResponseException(
                response,
                response.status.description
            )
        } else {
            throw Exception()
        }
        // Carries the numeric status and its description, for example 200 and "OK".
        Result.Success(
            responseBody,
            response.status.value,
            response.status.description
        )
    } catch (e: RedirectResponseException) {
        // If the ErrorResponse body cannot be decoded, the decode failure's message and the
        // exception message fill a hand-built Error.
        try {
            Result.Error(errorResponse = e.response.body<ErrorResponse>())
        } catch (decodeFailure: Exception) {
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = decodeFailure.message,
                        statusCode = e.response.status.value,
                        name = e.message
                    )
                )
            )
        }
    } catch (e: InternetConnectivityException) {
        // Uses the exception's message for both message and name, with its code as statusCode.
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
        try {
            Result.Error(errorResponse = e.response.body<ErrorResponse>())
        } catch (decodeFailure: Exception) {
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = decodeFailure.message,
                        statusCode = e.response.status.value,
                        name = e.message
                    )
                )
            )
        }
    } catch (e: TimeoutException) {
        // A timeout always reports statusCode 500, with an empty name when there is no localized
        // message.
        Result.Error(
            ErrorResponse(
                error = Error(
                    name = e.localizedMessage ?: "",
                    message = e.message,
                    statusCode = 500
                )
            )
        )
    } catch (e: ServerResponseException) {
        // Only NoTransformationFoundException is caught while decoding here; any other decode
        // failure escapes this function instead of becoming a Result.Error.
        try {
            Result.Error(errorResponse = e.response.body<ErrorResponse>())
        } catch (noTransformation: NoTransformationFoundException) {
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = noTransformation.message!!,
                        statusCode = e.response.status.value,
                        name = e.message
                    )
                )
            )
        }
    } catch (e: Exception) {
        // Catches every remaining Exception, including the one thrown for a status outside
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
    // Emits the single final Result once the try expression has settled on Success or Error.
    emit(response)
}
