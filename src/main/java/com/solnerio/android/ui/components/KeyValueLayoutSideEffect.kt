/*
 * Snapshots the scope's current constraints into a RawConstraintSet after composition. The first
 * snapshot seeds both start and end, and later snapshots are sent to channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class KeyValueLayoutSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        // Cloning the container object keeps this snapshot separate from the scope once it is
        // reset and constrained again on the next composition.
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is still null, both are overwritten with the same snapshot. trySend does
        // not suspend, and a send the channel cannot accept is dropped.
        if (start.value != null && end.value != null) {
            channel.trySend(rawConstraintSet)
        } else {
            start.value = rawConstraintSet
            end.value = start.value
        }
    }
}
