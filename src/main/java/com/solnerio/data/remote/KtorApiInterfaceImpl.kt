package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.location.CityResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.url
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeoutException

class KtorApiInterfaceImpl(private val httpClient: HttpClient) {
    /**
     * The flow is cold. Every collection emits Loading, sends a fresh request, then emits exactly
     * one Success or Error.
     */
    fun getCitiesResponse(): Flow<Result<List<CityResponse>>> = flow {
        // Emit Loading state
        emit(Result.Loading())
        val data: Result<List<CityResponse>> = try {
            // Perform the HTTP GET request
            val httpResponse = httpClient.get {
                url("spaces/cities")
            }

            // Each non-2xx range is thrown as its Ktor exception so the matching catch below
            // builds the Error result. Any status outside 200..599 falls through to the generic
            // branch.
            when (httpResponse.status.value) {
                in 200..299 -> {
                    // Parse successful response
                    val responseBody: List<CityResponse>? = httpResponse.body()
                    // data may be null, since the body is read as a nullable list.
                    Result.Success(
                        data = responseBody,
                        code = httpResponse.status.value, // Use actual HTTP status code
                        message = httpResponse.status.description
                    )
                }

                in 300..399 -> throw RedirectResponseException(httpResponse, httpResponse.status.description)

                in 400..499 -> throw ClientRequestException(httpResponse, httpResponse.status.description)

                in 500..599 -> throw ServerResponseException(httpResponse, httpResponse.status.description)

                else -> {
                    // This exception has no message, so the generic catch reports "Something went
                    // wrong!" with code 500.
                    throw Exception() // Will be caught by the outer try-catch
                }
            }
        } catch (redirectException: RedirectResponseException) {
            // 3xx ответы – пытаемся распарсить ошибку сервера
            Result.Error(
                error = redirectException.response.body()
            )

        } catch (internetConnectivityException: InternetConnectivityException) {
            // The connectivity exception must carry a non-null message here, and both message
            // fields get the same text.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = internetConnectivityException.message!!,
                        strictMessage = internetConnectivityException.message!!,
                        code = internetConnectivityException.code
                    )
                )
            )
        } catch (clientRequestException: ClientRequestException) {
            // 4xx ошибки – пытаемся распарсить ошибку сервера
            Result.Error(
                error = clientRequestException.response.body()
            )
        } catch (timeoutException: TimeoutException) {
            // A timeout has no HTTP status, so code 500 is reported.
            Result.Error(
                error = ErrorResponse(
                    error = Error(
                        message = timeoutException.message,
                        strictMessage = timeoutException.localizedMessage ?: "",
                        code = 500
                    )
                )
            )
        } catch (serverResponseException: ServerResponseException) {
            // 5xx ошибки – пытаемся распарсить ошибку сервера
            try {
                // If a 5xx body cannot be converted to ErrorResponse, the fallback builds the
                // error from the status code and the exception messages.
                Result.Error(
                    error=serverResponseException.response.body()
                )
            } catch (noTransformationFoundException: NoTransformationFoundException) {
                // Если не удалось распарсить ошибку, возвращаем общую ошибку
                Result.Error(
                    error = ErrorResponse(
                        error = Error(
                            message = noTransformationFoundException.message!!,
                            strictMessage =  serverResponseException.message,
                            code = serverResponseException.response.status.value
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            // Другие ошибки – общая ошибка с кодом 500
            Result.Error(
                error = ErrorResponse(
                    error = Error(
                        message = exception.message ?: "Something went wrong!",
                        strictMessage = "",
                        code = 500
                    )
                )
            )
        }
        // Emit Result (either success or error)
        emit(data)
    }
}
