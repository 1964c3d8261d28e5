/*
 * Takes a snapshot of the scope's container constraints and sends it on. The first snapshot fills
 * both the start and end states, and each snapshot after that goes to the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class SpaceCardShimmerConstraintSetter(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val snapshot = RawConstraintSet(scope.containerObject.clone())
        // If either state is still null, both are set to the same snapshot. trySend does not
        // suspend while it is called from the side effect.
        if (start.value == null || end.value == null) {
            start.value = snapshot
            end.value = start.value
        } else {
            channel.trySend(snapshot)
        }
    }
}
