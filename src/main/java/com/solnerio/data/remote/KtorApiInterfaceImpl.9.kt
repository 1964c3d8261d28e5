package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.corporate.UserProfileResponse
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
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeoutException

class KtorApiInterfaceImpl(
    private val httpClient: HttpClient
) {

    /**
     * Must be assigned before the flow is collected; if it is not, reading it throws, and the
     * generic catch turns that into a 500 error result.
     */
    lateinit var token: String


    fun getUserProfile(
    ): Flow<Result<UserProfileResponse>> = flow {
        // Collectors always see Loading first, before the request is sent.
        emit(Result.Loading())
        // The outcome is built inside the try; it is emitted only once, outside of it.
        val result: Result<UserProfileResponse> = try {
            val response = httpClient.request {
                url("v3/user/profile")
                bearerAuth(token)
                method = HttpMethod.Get
            }
            // Each non-2xx range throws so that the catches below map it to an error result. A
            // status outside 200..599 falls to the generic catch, which gives code 500.
            when (response.status.value) {
                in 200..299 -> {
                    // The body is read as nullable, so a successful result may carry null data.
                    val mResponse = response.body<UserProfileResponse?>()
                    Result.Success(
                        data = mResponse,
                        responseCode = response.status.value,
                        responseMessage = response.status.description
                    )
                }

                in 300..399 -> {
                    throw RedirectResponseException(
                        response = response,
                        cachedResponseText = response.status.description
                    )
                }

                in 400..499 -> {
                    throw ClientRequestException(
                        response = response,
                        cachedResponseText = response.status.description
                    )
                }

                in 500..599 -> {
                    throw ServerResponseException(
                        response = response,
                        cachedResponseText = response.status.description
                    )
                }

                else -> {
                    throw Exception()
                }
            }
        } catch (e: RedirectResponseException) {
            val errorDetails =
                e.response.body<ErrorResponse>()
            Result.Error(
                errorBody = errorDetails
            )
        } catch (e: InternetConnectivityException) {

            Result.Error(
                errorBody = ErrorResponse(
                    Error(
                        code = e.code,
                        message = e.message!!,
                        name = e.message!!
                    )
                )
            )
        } catch (e: ClientRequestException) {
            val errorDetails =
                e.response.body<ErrorResponse>()
            Result.Error(
                errorBody = errorDetails
            )
        } catch (e: TimeoutException) {
            // A timeout is reported as code 500, the same code the generic catch uses.
            Result.Error(
                errorBody = ErrorResponse(
                    Error(
                        code = 500,
                        message = e.message,
                        name = e.localizedMessage ?: ""
                    )
                )
            )
        } catch (e: ServerResponseException) {
            // A server error body may not be readable as ErrorResponse, so the status code and the
            // exception messages are used as the error instead.
            try {
                val errorDetails =
                    e.response.body<ErrorResponse>()
                Result.Error(
                    errorBody = errorDetails
                )
            } catch (je: NoTransformationFoundException) {
                Result.Error(
                    errorBody = ErrorResponse(
                        Error(
                            code = e.response.status.value,
                            message = je.message!!,
                            name = e.message
                        )
                    )
                )
            }
        } catch (e: Exception) {
            Result.Error(
                errorBody = ErrorResponse(
                    Error(
                        code = 500,
                        message = e.message ?: "Something went wrong!",
                        name = ""
                    )
                )
            )
        }
        // Emitting here rather than inside the try keeps exceptions thrown by the collector from
        // being caught above and turned into error results.
        emit(result)
    }
}
