/*
 * Broadcasts AppEvents to whoever is collecting through a hot flow, and posting never suspends.
 */
package com.solnerio.data.local.event

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AppEventManager {
    /**
     * There is no replay, so events posted while nobody collects are lost; once 64 undelivered
     * events are buffered, tryEmit returns false and the event is not delivered.
     */
    private val _events = MutableSharedFlow<AppEvent>(extraBufferCapacity = 64)
    val events: SharedFlow<AppEvent> = _events.asSharedFlow()

    fun postEvent(event: AppEvent) {
        _events.tryEmit(event)
    }
}
