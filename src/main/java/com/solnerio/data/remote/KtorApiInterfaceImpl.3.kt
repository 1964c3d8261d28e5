package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.booking.visits_filter.VisitsBookingFilter
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException

import io.ktor.client.call.body
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get

import java.util.concurrent.TimeoutException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class KtorApiInterfaceImpl{

    fun getGuidedVisitFilters(): Flow<Result<List<VisitsBookingFilter>>> = flow{

        // Collectors always get Loading first, then exactly one Success or Error.
        emit(Result.Loading())
        val result = try{

            val response = httpClient.get("visit/tour/filters") {
                bearerAuth(token)
            }
            // Turn every non-2xx status into the matching Ktor response exception
            val status = response.status.value
            if (status !in 200..299) {
                when (status) {
                    in 300..399 -> throw RedirectResponseException(response, response.status.description)
                    in 400..499 -> throw ClientRequestException(response, response.status.description)
                    in 500..599 -> throw ServerResponseException(response, response.status.description)
                    else -> throw Exception()
                }
            }
            Result.Success(data = response.body<List<VisitsBookingFilter>?>(), code = response.status.value, message = response.status.description)
        }catch (e: RedirectResponseException) { // 3xx - responses
            Result.Error(data = e.response.body<ErrorResponse>())
        }catch (e: ClientRequestException) { // 4xx - responses
            Result.Error(data = e.response.body<ErrorResponse>())
        } catch (e: InternetConnectivityException) {
            Result.Error(data = ErrorResponse(
                error = Error(
                    generalExceptionMessage = e.message!!,
                    message = e.message!!,
                    code = e.code
                )
            ))
        }catch (e: TimeoutException){
            // A timeout is reported with code 500.
            Result.Error(data = ErrorResponse(error = Error(generalExceptionMessage = e.message, message = e.localizedMessage?:"", code = 500)))
        }
        catch (e: ServerResponseException) { // 5xx - responses
            // A 5xx body may not be an ErrorResponse; if it can't be read, the error falls back to
            // the status code and the exception message.
            try {
                Result.Error(data = e.response.body<ErrorResponse>())
            }catch (ex : NoTransformationFoundException){
                Result.Error(data = ErrorResponse(error = Error(generalExceptionMessage = ex.message!!, message = e.message, code = e.response.status.value)))
            }
        }
        catch (e: Exception) { // rest other - responses
            // This must stay the last catch, or it would take exceptions meant for the handlers
            // above. Statuses outside 200..599 land here via the bare Exception(), with code 500
            // and the fallback text.
            Result.Error(data = ErrorResponse(error = Error(generalExceptionMessage = e.message?:"Something went wrong!", message = "", code = 500)))
        }

        // Emitting outside the try keeps errors thrown by the collector out of these handlers, as
        // Flow exception transparency requires.
        emit(result)
    }


}
