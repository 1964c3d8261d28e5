/*
 * Pushes the latest constraints after composition: the first snapshot fills both start and end,
 * and later snapshots go to the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class AddGstNoSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // A clone of the scope's container, so later edits to the scope do not change this
        // snapshot.
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is still null, both are set to the same snapshot; for example, on the
        // first run start and end end up sharing one set.
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel cannot accept the set, this snapshot is
            // dropped.
            channel.trySend(constraintSet)
        }
    }
}
