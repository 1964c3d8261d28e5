package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.BundleSummaryDTO
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.flow

class KtorApiInterfaceImpl(val httpClient: HttpClient) {
    /**
     * Must be assigned before the flow is collected. Otherwise the access throws inside the try
     * and ends up as the generic error with status 500.
     */
    lateinit var token: String

    /**
     * A cold flow: each collection sends a new request and emits Loading, then exactly one Success
     * or Error.
     */
    fun getPurchaseBrandSummary(transactionId: String) = flow<Result<BundleSummaryDTO>> {

        emit(
            Result.Loading()
        )
        val response: Result<BundleSummaryDTO> = try {
            val apiResponse = httpClient.get("v3/transactions/{id}/summary".replace("{id}", transactionId)) {
                bearerAuth(token)
            }

            // Anything outside 2xx is turned into the matching Ktor exception
            if (apiResponse.status.value !in 200..299) {
                // Codes outside 2xx and 300..599 (such as 1xx) throw a plain Exception, which
                // reaches the last catch.
                when (apiResponse.status.value) {
                    in 300..399 -> throw RedirectResponseException(apiResponse, apiResponse.status.description)
                    in 400..499 -> throw ClientRequestException(apiResponse, apiResponse.status.description)
                    in 500..599 -> throw ServerResponseException(apiResponse, apiResponse.status.description)
                    else -> throw Exception()
                }
            }

            Result.Success(
                data = apiResponse.body(),
                responseCode = apiResponse.status.value,
                message = apiResponse.status.description
            )

        } catch (e: RedirectResponseException) {
            //3xx errors
            Result.Error(error = e.response.body<ErrorResponse>())
        } catch (e: InternetConnectivityException) {
            Result.Error(ErrorResponse(Error(e.message!!, e.message!!, e.code)))
        } catch (e: ClientRequestException) {
            // 4xx errors------->404,401
            Result.Error(error = e.response.body<ErrorResponse>())
        } catch (e: TimeoutException) {
            // A timeout is reported as status 500, with an empty message when there is no
            // localized one.
            Result.Error(
                ErrorResponse(
                    Error(
                        e.message, e.localizedMessage ?: "", 500
                    )
                )
            )
        } catch (e: ServerResponseException) {
            // 5xx errors
            try {

                // A 5xx body may not parse as ErrorResponse. The fallback keeps the real status
                // code.
                Result.Error(error = e.response.body<ErrorResponse>())
            } catch (transformationException: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            errorTitle = transformationException.message!!,
                            message = e.message, status = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // This catch must stay last, because it would otherwise take the more specific
            // exceptions above.
            Result.Error(
                ErrorResponse(
                    Error(
                        errorTitle = e.message ?: "Something went wrong!",
                        message = "", status = 500
                    )
                )
            )
        }

        emit(response)
    }
}
