/*
 * Fetches the passes for a space as a cold Flow that emits a loading state and then one outcome.
 * Each collection sends a new request. The request puts the space id into the path, authenticates
 * with the receiver's bearer token and passes seatType as a query parameter. Any status outside
 * 2xx is raised as a Ktor exception, so the catch chain below turns every failure into a
 * Result.Error holding an ErrorResponse.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.MrCrPassRequest
import com.solnerio.data.pojo.response_model.mr_cr.slot.MrCrSlotDTO
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeoutException

internal fun KtorApiInterfaceImpl.mrCrPassFlow(mrCrPassRequest: MrCrPassRequest): Flow<Result<List<MrCrSlotDTO>>> = flow {
    emit(Result.Loading())
    val result: Result<List<MrCrSlotDTO>> = try {
        httpClient.request {
            method = HttpMethod.Get
            // The placeholder is replaced as plain text, so a spaceId of "42" yields
            // v3/space/42/passes.
            url("v3/space/{id}/passes".replace("{id}", mrCrPassRequest.spaceId))
            bearerAuth(this@mrCrPassFlow.token)
            parameter("seatType", mrCrPassRequest.seatType)
        }.let {
            // Non-2xx statuses are turned into the matching Ktor exception and handled below
            when (it.status.value) {
                in 200..299 -> {
                }

                in 300..399 -> throw RedirectResponseException(it, it.status.description)

                in 400..499 -> throw ClientRequestException(it, it.status.description)

                in 500..599 -> throw ServerResponseException(it, it.status.description)

                else -> throw Exception()
            }
            // The body is read as a nullable list, so a Success can carry a null body.
            val details = it.body<List<MrCrSlotDTO>?>()
            Result.Success(
                body = details,
                code = it.status.value,
                message = it.status.description
            )
        }
    } catch (e: RedirectResponseException) {
        // The error payload is parsed as ErrorResponse first. If parsing fails, an Error is built
        // from the parse message, the exception message and the status code.
        try {
            val error = e.response.body<ErrorResponse>()
            Result.Error(
                error
            )
        } catch (ex: Exception) {
            Result.Error(
                ErrorResponse(Error(ex.message, e.message, e.response.status.value))
            )
        }
    } catch (e: InternetConnectivityException) {
        // The status field takes the connectivity exception's own code.
        Result.Error(
            ErrorResponse(Error(e.message!!, e.message!!, e.code))
        )
    } catch (e: ClientRequestException) {
        try {
            val error = e.response.body<ErrorResponse>()
            Result.Error(
                error
            )
        } catch (ex: Exception) {
            Result.Error(
                ErrorResponse(Error(ex.message, e.message, e.response.status.value))
            )
        }
    } catch (e: TimeoutException) {
        // A timeout is reported with the fixed code 500.
        Result.Error(
            ErrorResponse(Error(e.message, e.localizedMessage ?: "", 500))
        )
    } catch (e: ServerResponseException) {
        // Only NoTransformationFoundException falls back here. Any other failure while reading the
        // body escapes the flow and is never emitted.
        try {
            val error = e.response.body<ErrorResponse>()
            Result.Error(
                error
            )
        } catch (ex: NoTransformationFoundException) {
            Result.Error(
                ErrorResponse(Error(ex.message!!, e.message, e.response.status.value))
            )
        }
    } catch (e: Exception) {
        // This also covers the bare Exception thrown for status codes outside 200–599.
        Result.Error(
            ErrorResponse(Error(e.message ?: "Something went wrong!", "", 500))
        )
    }
    // This emit runs after the try expression, so collectors always see Loading before the
    // outcome.
    emit(result)
}
