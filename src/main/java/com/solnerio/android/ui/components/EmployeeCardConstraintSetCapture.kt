/*
 * Turns the current constraint state of a ConstraintLayout scope into a RawConstraintSet each time
 * it is invoked, as a side effect after composition.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// Seeds start/end with the first constraint set, then sends later ones through the channel.
private class EmployeeCardConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // Seeding happens when either state is null, and afterwards both point at the same set.
        if (start.value == null || end.value == null) {
            start.value = newConstraintSet
            end.value = start.value
        } else {
            // trySend never suspends; if the channel cannot take the set, this snapshot is dropped
            // and nothing retries it.
            channel.trySend(newConstraintSet)
        }
    }
}
