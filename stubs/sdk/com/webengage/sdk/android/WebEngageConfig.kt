// Stand-in for WebEngage's WebEngageConfig (com.webengage:android-sdk is not served by the registry):
// it holds the settings the app builds, for the stand-in's lifecycle callbacks to record.
package com.webengage.sdk.android

class WebEngageConfig private constructor(
    val webEngageKey: String?,
    val debugMode: Boolean,
    val sessionDestroyTime: Int,
    val autoGAIDTracking: Boolean
) {
    class Builder {
        private var webEngageKey: String? = null
        private var debugMode = false
        private var sessionDestroyTime = 0
        private var autoGAIDTracking = true

        fun setWebEngageKey(key: String) = apply { webEngageKey = key }

        fun setDebugMode(debugMode: Boolean) = apply { this.debugMode = debugMode }

        fun setSessionDestroyTime(seconds: Int) = apply { sessionDestroyTime = seconds }

        fun setAutoGAIDTracking(enabled: Boolean) = apply { autoGAIDTracking = enabled }

        fun build() = WebEngageConfig(webEngageKey, debugMode, sessionDestroyTime, autoGAIDTracking)
    }
}
