/*
 * Posts a membership brand bundle purchase request and reports the outcome as a flow of Result
 * values. Loading is emitted first, then an authenticated POST is sent. A 2xx status becomes
 * Success. A 3xx, 4xx or 5xx status is thrown as a Ktor response exception so the catch blocks can
 * read the server's ErrorResponse body, or build one from the exception and status code. All
 * outcomes share one result variable, which is emitted after the try.
 */
package com.solnerio.data.remote

import com.solnerio.data.pojo.request_model.PurchaseBundleBrandSpecificationRequest
import com.solnerio.data.pojo.response_model.membership.brand_bundle_specification.BookBrandBundleResponse
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeoutException

fun KtorApiInterfaceImpl.postPurchaseBrandSpecificationFlow(
    purchaseBrandSpecificationRequest: PurchaseBundleBrandSpecificationRequest
): Flow<Result<BookBrandBundleResponse>> = flow {

    // Loading is emitted before the request so collectors can show progress. Each handled path
    // below overwrites this variable.
    var result: Result<BookBrandBundleResponse> = Result.Loading()
    emit(result)

    try {

        val response = httpClient.request{

            url("v2/purchase/multilocation/membership/brand")

            bearerAuth(token)

            setBody(purchaseBrandSpecificationRequest)
            method = HttpMethod.Post
        }

        // Only statuses outside 200..599 reach else. For example, a 1xx status throws a bare
        // Exception with a null message, which the generic handler turns into "Something went
        // wrong!" with status 500.
        when(response.status.value){
            in 200..299 -> {
                // The body is read as nullable, so Success may carry null.
                val success_response = response.body<BookBrandBundleResponse?>()
                result = Result.Success(success_response, response.status.value, response.status.description)
            }
            in 300..399 -> throw RedirectResponseException(response, response.status.description)
            in 400..499 -> throw ClientRequestException(response, response.status.description)
            in 500..599 -> throw ServerResponseException(response, response.status.description)
            else -> throw Exception()
        }


    }catch (e: RedirectResponseException){
        // If the body can't be read as ErrorResponse, the fallback Error keeps the conversion
        // message, the exception message as name, and the real status code.
        result = try{
            val errorResponse = e.response.body<ErrorResponse>()
            Result.Error(errorResponse = errorResponse)
        }catch(conversionException: Exception){
            val errorModel = Error(
                message = conversionException.message,
                name = e.message,
                statusCode = e.response.status.value
            )
            val error = ErrorResponse(error = errorModel)
            Result.Error(errorResponse = error)
        }
    } catch (e: InternetConnectivityException){
        // The connectivity exception's own code is used as the status code, since no response
        // exists.
        val errorModel = Error(
            message = e.message!!,
            name = e.message!!,
            statusCode = e.code
        )
        val error = ErrorResponse(error = errorModel)
        result = Result.Error(errorResponse = error)
    }
    catch (e: ClientRequestException){
        result = try{
            val errorResponse = e.response.body<ErrorResponse>()
            Result.Error(errorResponse = errorResponse)
        }catch(conversionException: Exception){
            val errorModel = Error(
                message = conversionException.message,
                name = e.message,
                statusCode = e.response.status.value
            )
            val error = ErrorResponse(error = errorModel)
            Result.Error(errorResponse = error)
        }
    } catch(e: TimeoutException){
        // A timeout has no response, so status 500 is set by hand.
        val errorModel = Error(
            message = e.message,
            name = e.localizedMessage ?: "",
            statusCode = 500
        )
        val error = ErrorResponse(error = errorModel)
        result = Result.Error(errorResponse = error)
    }
    catch (e: ServerResponseException){
        // Here only NoTransformationFoundException is caught while reading the body. Any other
        // failure leaves the flow before the final emit.
        result =  try{
            val errorResponse = e.response.body<ErrorResponse>()
            Result.Error(errorResponse = errorResponse)
        }catch(transformationException: NoTransformationFoundException){
            val errorModel = Error(
                message = transformationException.message!!,
                name = e.message,
                statusCode = e.response.status.value
            )
            val error = ErrorResponse(error = errorModel)
            Result.Error(errorResponse = error)
        }

    }catch (e: Exception){
        // This catch-all handles anything not matched above, including the bare Exception from the
        // status switch, so it must stay last.
        val errorModel = Error(
            message = e.message ?: "Something went wrong!",
            name = "",
            statusCode = 500
        )
        val error = ErrorResponse(error = errorModel)
        result = Result.Error(errorResponse = error)
    }

    // Emitting outside the try keeps exceptions thrown by the collector from being caught here and
    // turned into Error results.
    emit(result)

}
