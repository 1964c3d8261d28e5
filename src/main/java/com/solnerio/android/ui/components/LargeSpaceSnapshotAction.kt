/*
 * Snapshot callback that captures the layout scope's current constraints as a RawConstraintSet. It
 * sends the snapshot either into the start and end states or into the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class LargeSpaceSnapshotAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    override fun invoke() {
        // The snapshot wraps a clone of the scope's container object, not the object itself.
        val rawConstraint = RawConstraintSet(
            scope.containerObject.clone(),
        )
        // Unless both states are already set, start and end receive this same snapshot. Once both
        // hold values, each new snapshot goes to the channel. trySend never suspends, and its
        // result is ignored.
        if (start.value != null && end.value != null) {
            channel.trySend(rawConstraint)
        } else {
            start.value = rawConstraint
            end.value = start.value
        }
    }
}
