/*
 * When invoked, takes a snapshot of the ConstraintLayout scope's container as a RawConstraintSet.
 * The first snapshot seeds both the start and end states, and each later one is offered to the
 * channel.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr.summary

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class MrCrSummaryContentLayoutSync(
    private val scope: ConstraintLayoutScope,
    private val startState: MutableState<RawConstraintSet?>,
    private val endState: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val newState = RawConstraintSet(scope.containerObject.clone())
        // If either state is null, both are reseeded with this snapshot instead of sending it, so
        // the start and end states are then the same set.
        if (startState.value == null || endState.value == null) {
            startState.value = newState
            endState.value = startState.value
        } else {
            channel.trySend(newState)
        }
    }
}
