/*
 * Snapshots a ConstraintLayout scope into a raw constraint set when invoked. The first snapshot
 * seeds both the start and end states, and each later one is offered to a channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class DayPassCardSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    override fun invoke() {
        updateConstraintSet()
    }

    private fun updateConstraintSet() {
        // Cloning the container keeps later edits to the scope from reaching the snapshot.
        val newSet = RawConstraintSet(scope.containerObject.clone())

        // A null in either state means nothing has been seeded yet, so both states take the same
        // set.
        if (start.value == null || end.value == null) { // first
            start.value = newSet
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel is full or closed, this set is dropped.
            channel.trySend(newSet)
        }
    }
}
