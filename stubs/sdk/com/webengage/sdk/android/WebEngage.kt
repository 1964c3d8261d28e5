// Stand-in for WebEngage's Android SDK (com.webengage:android-sdk), which the registry does not serve.
// It sends nothing anywhere: it keeps in memory what the app hands it, where a test can read it.
package com.webengage.sdk.android

import java.util.concurrent.CopyOnWriteArrayList

class WebEngage private constructor() {
    private val analytics = Analytics()
    private val user = User()

    /** The config the lifecycle callbacks were made with, the last one given. */
    @Volatile
    var config: WebEngageConfig? = null
        internal set

    /** Push registration ids given, oldest first. */
    val registrationIds: MutableList<String> = CopyOnWriteArrayList()

    /** Push payloads handed over, oldest first. */
    val receivedPayloads: MutableList<Map<String, String>> = CopyOnWriteArrayList()

    fun setRegistrationID(registrationId: String) {
        registrationIds += registrationId
    }

    fun receive(data: Map<String, String>) {
        receivedPayloads += data.toMap()
    }

    fun analytics(): Analytics = analytics

    fun user(): User = user

    companion object {
        private val instance = WebEngage()

        @JvmStatic
        fun get(): WebEngage = instance
    }
}
