/*
 * Runs after composition to turn the ConstraintLayoutScope's current constraints into a
 * RawConstraintSet. The first set seeds both the start and end states; every later set is offered
 * to the channel for a consumer.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class BottomSheetContentSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        // A new RawConstraintSet is built on every call, wrapping a clone of the scope's container
        // object.
        val constraintSet = RawConstraintSet(scope.containerObject.clone())

        // The first set fills both states; later sets are sent through the channel.
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            // The end state is read back from start, so both states hold the same set object; if
            // only one of them was null, both are overwritten.
            end.value = start.value
        } else {
            // trySend never suspends; if the channel cannot accept the set, it is dropped and the
            // failed result is ignored.
            channel.trySend(constraintSet)
        }
    }
}
