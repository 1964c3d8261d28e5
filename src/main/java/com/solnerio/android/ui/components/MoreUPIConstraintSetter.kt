/*
 * Takes a copy of the scope's current constraints after composition. While either state is null,
 * it stores that one set in both start and end; otherwise it only offers the set to the channel
 * and leaves the states alone.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class MoreUPIConstraintSetter(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val newConstraints = RawConstraintSet(scope.containerObject.clone())
        // The first pass seeds both states; later passes hand the new constraints to the channel.
        if (start.value == null || end.value == null) {
            start.value = newConstraints
            end.value = start.value
        } else {
            // trySend never suspends; if the channel cannot take the set, that set is dropped.
            channel.trySend(newConstraints)
        }
    }
}
