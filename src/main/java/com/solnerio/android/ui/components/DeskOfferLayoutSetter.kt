/*
 * Snapshots the ConstraintLayoutScope's container into a RawConstraintSet on each call. While
 * either state is null, the snapshot seeds both start and end. After both are set, snapshots go to
 * the channel and the states are not changed here. trySend does not suspend, so a full or closed
 * channel drops the snapshot.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class DeskOfferLayoutSetter(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // Once both states are set, later sets go through the channel; the first one initialises both.
        if (start.value != null && end.value != null) channel.trySend(newConstraintSet)
        else {
            start.value = newConstraintSet
            // end gets the same instance as start, so both begin identical.
            end.value = start.value
        }
    }
}
