/*
 * Takes a snapshot of the current constraints in a ConstraintLayout scope each time it is invoked.
 * It either seeds the shared start and end states or queues the snapshot on a channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// The first snapshot becomes both start and end; later snapshots are sent to the channel.
internal class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is null, both are treated as uninitialised and are set together to the
        // same snapshot.
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            end.value = start.value
        } else {
            // trySend never suspends: if the channel is full or closed, this snapshot is dropped
            // instead of blocking the caller.
            channel.trySend(rawConstraintSet)
        }
    }
}
