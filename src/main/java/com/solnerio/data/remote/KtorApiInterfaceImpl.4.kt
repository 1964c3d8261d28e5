package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.space.OfferingResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.body
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeoutException

class KtorApiInterfaceImpl:KtorApiInterface {
    override fun getOfferings(type: String): Flow<Result<List<OfferingResponse>>> = flow {
        // Loading is emitted before the request starts, and each new collection of this cold flow
        // sends a fresh request.
        emit(Result.Loading())
        // The outcome is built first and emitted once, outside the error handling
        val result: Result<List<OfferingResponse>> = try {
            val response = httpClient.get("space-list-types") {
                bearerAuth(token)
                parameter("category", type)
            }
            // Non-2xx statuses are turned into Ktor exceptions so the catch clauses below map each
            // range to an error result.
            when(response.status.value){
                in 200..299->{
                    // The body is read as nullable, so a successful result may carry null data.
                    val data = response.body<List<OfferingResponse>?>()
                    Result.Success(data, response.status.value, response.status.description)
                }
                in 300..399->{
                    throw RedirectResponseException(response, response.status.description)
                }
                in 400..499->{
                    throw ClientRequestException(response, response.status.description)
                }
                in 500..599->{
                    throw ServerResponseException(response, response.status.description)
                }
                else->{
                    // A status outside 200..599 throws an exception with a null message, so it
                    // becomes "Something went wrong!" with code 500.
                    throw Exception()
                }
            }
        }catch (e:RedirectResponseException){
            val errorPojo =  e.response.body<ErrorResponse>()
            Result.Error(errorPojo)
        }catch (e:InternetConnectivityException){
            Result.Error(ErrorResponse(Error(e.message!!, e.message!!, e.code)))
        }
        catch (e:ClientRequestException){
            val errorPojo =  e.response.body<ErrorResponse>()
            Result.Error(errorPojo)
        }
        catch (e:TimeoutException){
            Result.Error(ErrorResponse(Error(e.message, e.localizedMessage ?: "", 500)))
        }
        catch (e:ServerResponseException){
            // A 5xx body may not parse as ErrorResponse; the fallback keeps the real status code.
            try {
                Result.Error(e.response.body<ErrorResponse>())
            }catch (ex:NoTransformationFoundException){
                Result.Error(ErrorResponse(Error(ex.message!!, e.message, e.response.status.value)))
            }
        }
        catch (e:Exception){
            Result.Error(ErrorResponse(Error(e.message ?: "Something went wrong!", "", 500)))
        }
        emit(result)
    }
}
