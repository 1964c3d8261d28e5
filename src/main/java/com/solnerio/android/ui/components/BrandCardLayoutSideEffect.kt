/*
 * Snapshots a ConstraintLayoutScope's container into a RawConstraintSet each time it is invoked as
 * a side effect; the first snapshot initialises both start and end state to the same set, while
 * later snapshots are offered to the channel without suspending.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

private class BrandCardLayoutSideEffect(
    private val scope: ConstraintLayoutScope,
    private val startState: MutableState<RawConstraintSet?>,
    private val endState: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // Null in either state means no set is stored yet: e.g. start = end = S1 on the first
        // call, then S2, S3 are sent through the channel.
        if (startState.value == null || endState.value == null) {
            startState.value = newConstraintSet
            endState.value = startState.value
        } else {
            channel.trySend(newConstraintSet)
        }
    }
}
