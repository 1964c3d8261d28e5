/*
 * Snapshots the scope's constraints after composition. The first snapshot seeds both start and
 * end, and later ones go to channel instead.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class LandmarkCardConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // Cloning the container keeps later scope resets from altering the stored set.
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            // Both states hold the same instance, so the first layout has no transition.
            end.value = start.value
        } else {
            // trySend does not suspend, so if the channel cannot take it, this snapshot is
            // dropped.
            channel.trySend(constraintSet)
        }
    }
}
