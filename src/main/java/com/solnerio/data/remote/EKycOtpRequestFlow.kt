/*
 * Runs one GET request for a KYC-update OTP inside a cold flow that first emits a loading state
 * and then one Success or Error result. The status code picks the path: 2xx becomes Success, while
 * 3xx, 4xx and 5xx are rethrown as Ktor response exceptions so the catch clauses below build an
 * ErrorResponse, preferring the server's own error body. Timeouts, connectivity failures and other
 * exceptions are also turned into Error results rather than thrown to the collector.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import java.util.concurrent.TimeoutException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun eKycOtpRequestFlow(
    httpClient: HttpClient,
    otpRequest: OTPRequest
): Flow<Result<Unit>> = flow {
    // Emitted before any network work, so collectors can show progress; the final result is a
    // second emission.
    emit(Result.Loading())
    // Every branch below assigns this, so it is definitely set by the final emit.
    var response: Result<Unit>
    try {
        val builder = HttpRequestBuilder()
        // The mobile number is put into the path by plain text replacement, e.g. mobile 9876543210
        // gives v2/request-otp/kyc_update/9876543210.
        builder.url("v2/request-otp/kyc_update/{mobile}".replace("{mobile}", otpRequest.mobile))
        builder.parameter("countryCode", otpRequest.countryCode)
        builder.method = HttpMethod.Get
        val httpResponse = HttpStatement(builder, httpClient).execute()
        // Non-2xx statuses are thrown here so the matching catch clauses handle them; codes
        // outside 200..599 throw a bare Exception that ends in the last handler.
        when (httpResponse.status.value) {
            in 200..299 -> {
                response = Result.Success(
                    code = httpResponse.status.value,
                    message = httpResponse.status.description,
                    body = httpResponse.body()
                )
            }
            in 300..399 -> {
                throw RedirectResponseException(httpResponse, httpResponse.status.description)
            }
            in 400..499 -> {
                throw ClientRequestException(httpResponse, httpResponse.status.description)
            }
            in 500..599 -> {
                throw ServerResponseException(httpResponse, httpResponse.status.description)
            }
            else -> throw Exception()
        }
    } catch (e: RedirectResponseException) {
        // 3xx - responses
        response = try {
            // The server's error JSON is preferred; if it cannot be decoded, the fallback keeps
            // the decode message, the exception message and the status code.
            val error = e.response.body<ErrorResponse>()
            Result.Error(error)
        } catch (ex: Exception) {
            val error =
                Error(ex.message, e.message, e.response.status.value)
            Result.Error(ErrorResponse(error))
        }
    } catch (e: ClientRequestException) {
        // 4xx - responses
        response = try {
            val error = e.response.body<ErrorResponse>()
            Result.Error(error)
        } catch (ex: Exception) {
            val error =
                Error(ex.message, e.message, e.response.status.value)
            Result.Error(ErrorResponse(error))
        }
    } catch (e: ServerResponseException) {
        // 5xx - responses
        response = try {
            val error = e.response.body<ErrorResponse>()
            Result.Error(error)
        } catch (ex: NoTransformationFoundException) {
            val error =
                Error(ex.message!!, e.message, e.response.status.value)
            Result.Error(ErrorResponse(error))
        }
    } catch (e: TimeoutException) {
        // Request timeout
        response = Result.Error(ErrorResponse(Error(e.message, e.localizedMessage ?: "", 500)))
    } catch (e: InternetConnectivityException) {
        // No internet connection
        response =
            Result.Error(ErrorResponse(Error(e.message!!, e.message!!, e.code)))
    } catch (e: Exception) {
        // Also receives the bare Exception from an out-of-range status, whose null message becomes
        // the fixed text.
        response = Result.Error(ErrorResponse(Error(e.message ?: "Something went wrong!", "", 500)))
    }
    
    // Sent once, after whichever branch set the result.
    emit(response)
    
}
