/*
 * Snapshots the constraint layout scope's current constraints into a RawConstraintSet on each
 * call. The first call seeds the start and end states, and later calls hand the snapshot to a
 * channel consumer instead.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
): () -> Unit {
    // Seeds both states with the first constraint set, later ones are sent through the channel
    override fun invoke() {
        // Cloned, so the snapshot does not share the scope's live container object.
        val result = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend; if the channel cannot accept the set, this snapshot is
            // dropped.
            channel.trySend(result)
        } else {
            start.value = result
            // End gets the same instance as start, so both states hold identical constraints after
            // the first call.
            end.value = start.value
        }
    }
}
