/*
 * Snapshots a ConstraintLayoutScope's constraints each time it is invoked: the first snapshot
 * seeds both the start and end states, and later ones are offered to a channel without suspending.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSync(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val newSet = RawConstraintSet(scope.containerObject.clone())
        // The first set initializes both states; later sets are sent through the channel
        if (start.value == null || end.value == null) {
            start.value = newSet
            // end reads back start, so both states refer to the same set instance.
            end.value = start.value
            return
        }

        channel.trySend(newSet)
    }
}
