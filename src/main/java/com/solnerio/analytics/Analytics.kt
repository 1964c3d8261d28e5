/*
 * Sends named events, with an optional parameter Bundle, to Firebase Analytics, and also exposes a
 * WebEngage analytics handle.
 */
package com.solnerio.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.webengage.sdk.android.WebEngage

object Analytics {

    /**
     * Set only by init, so init must run before any logEvent call, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    val weAnalytics = WebEngage.get().analytics()

    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    fun logEvent(event: String) {
        logEvent(event, null)
    }

    fun logEvent(event: String, params: Bundle?) {
        firebaseAnalytics.logEvent(event, params)
    }
}
