/*
 * Each call wraps a clone of a ConstraintLayout scope's container object in a RawConstraintSet.
 * The first call seeds both the start and end states with that one set, and later calls hand new
 * sets to a channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class PopularMeetingSpaceCardUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // Once both states are seeded, further constraint sets are sent through the channel
        if (start.value != null && end.value != null) {
            // trySend never suspends; if the channel cannot take the set, the result is ignored
            // and that set is dropped.
            channel.trySend(set)
        } else {
            start.value = set
            // Reading start back gives end the same instance that was just stored.
            end.value = start.value
        }
    }
}
