/*
 * Snapshots the constraints a ConstraintLayoutScope currently holds and publishes them. It is used
 * as a plain function object, run by the SideEffect in ConstraintLayoutInlinedContent.
 */
package com.solnerio.android.ui.screens.membership.membership_manual_check_in

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // Clones the container, so a later reset of the scope cannot alter the captured set.
        val constraintSetForInflation = RawConstraintSet(scope.containerObject.clone())

        // The first run seeds both start and end; later runs hand the new set to the channel.
        if (start.value == null || end.value == null) {
            start.value = constraintSetForInflation
            // Both states share one instance until a later set arrives.
            end.value = start.value
        } else {
            // trySend never suspends; if the channel cannot accept the set, it is dropped.
            channel.trySend(constraintSetForInflation)
        }
    }
}
