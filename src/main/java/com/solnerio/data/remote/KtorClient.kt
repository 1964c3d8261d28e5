/*
 * Builds the app's Ktor HTTP client on the Android engine, with Gson JSON conversion, the user-app
 * base URL, JSON headers, 30-second timeouts and header-level logging. The repository and event
 * manager passed to getHttpClient are captured by the response validator, so a 401 reply wipes
 * stored login data and posts a login dialog.
 */
package com.solnerio.data.remote

import city.solnerio.core.helper.Constants
import com.solnerio.data.local.event.AppEvent
import com.solnerio.data.local.event.AppEventManager
import com.solnerio.data.repo.DatastoreRepository
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.serialization.gson.gson

class KtorClient {

    fun getHttpClient(appEventManager: AppEventManager, datastoreRepository: DatastoreRepository): HttpClient {
        return HttpClient(Android){
            install(ContentNegotiation){
                gson()
            }
            defaultRequest {
                url(Constants.userAppBaseURL)
            }
            HttpResponseValidator {
                // This runs for every response; only 401 is acted on, and other codes pass through
                // this block untouched.
                validateResponse { response ->
                    val statusCode = response.status.value
                    when(statusCode){
                        // An unauthorized response (except for the FCM token call) clears the session and asks the user to log in again
                        401 -> {
                            // The encoded path excludes the query string and must match exactly,
                            // so even a trailing-slash variant of this path triggers logout.
                            if(!response.call.request.url.encodedPath.contentEquals("/user-app/notification/fcm-token")){
                                datastoreRepository.deleteLoginInfo()
                                datastoreRepository.deletePersonalAuthToken()
                                appEventManager.postEvent(AppEvent.ShowDialog("Please Login first!", "Hi! You currently not logged into the app. Please log in to proceed."))
                            }
                        }
                    }
                }
            }

            install(HttpTimeout){
                // 30000 ms is 30 seconds, applied alike to connecting, the whole request and
                // socket inactivity.
                val timeout = 30000L
                connectTimeoutMillis = timeout
                requestTimeoutMillis = timeout
                socketTimeoutMillis = timeout
            }

            install(Logging){
                level = LogLevel.HEADERS
                // HEADERS level logs request and response lines and headers but not bodies;
                // Authorization values are masked.
                sanitizeHeader { header -> header == HttpHeaders.Authorization }
                logger = object : Logger{
                    override fun log(message: String) {
                        println("Ktor => $message")
                    }
                }
            }
            // This configures the same plugin as the defaultRequest block above, and both blocks
            // apply.
            install(DefaultRequest) {
                header(HttpHeaders.ContentType, ContentType.Application.Json)
                accept(ContentType.Application.Json)
            }
        }
    }
}
