// Stand-in for WebEngage's Analytics (com.webengage:android-sdk is not served by the registry):
// it records the screens and events it is given, in memory, where a test can read them.
package com.webengage.sdk.android

import java.util.concurrent.CopyOnWriteArrayList

class Analytics internal constructor() {
    /** One tracked event: its name and a copy of its attributes as given. */
    data class Event(val name: String, val attributes: Map<String, Any?>)

    /** Screen names, oldest first. */
    val screens: MutableList<String> = CopyOnWriteArrayList()

    /** Tracked events, oldest first. */
    val events: MutableList<Event> = CopyOnWriteArrayList()

    fun screenNavigated(screenName: String) {
        screens += screenName
    }

    fun track(eventName: String) {
        events += Event(eventName, emptyMap())
    }

    fun track(eventName: String, properties: Map<String, Any?>) {
        events += Event(eventName, properties.toMap())
    }
}
