/*
 * Snapshots the layout scope's constraints each time it is invoked. The first snapshot fills both
 * states, and each later one goes to the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ShimmerConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // Wraps a clone, so the stored set is a separate object from the container that the scope
        // keeps editing.
        val rawSet = RawConstraintSet(scope.containerObject.clone())
        // The first set seeds both states; later sets are pushed through the channel.
        if (start.value == null || end.value == null) {
            start.value = rawSet
            end.value = start.value
        } else {
            channel.trySend(rawSet)
        }
    }
}
