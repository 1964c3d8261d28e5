/*
 * Snapshots a ConstraintLayoutScope's container object as a RawConstraintSet. While start or end
 * is still null, the snapshot seeds both states. Any later call offers the snapshot to the channel
 * without suspending.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class BookingSummarySectionSyncAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    override fun invoke() {
        val constraintSet = scope.containerObject.clone().let(::RawConstraintSet)
        if (start.value == null || end.value == null) {
            // initialise both states with the same constraints
            start.value = constraintSet
            // End takes the same instance that start just received.
            end.value = start.value
        } else {
            channel.trySend(constraintSet)
        }
    }
}
