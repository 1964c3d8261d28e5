/*
 * Snapshots the scope's current container as a RawConstraintSet and routes it. A call made while
 * either state is null seeds both start and end with the snapshot. Later calls, while both stay
 * non-null, send it to the channel instead.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class MembershipsCorporateCardShimmerConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val constraintSet =
            RawConstraintSet(scope.containerObject.clone())

        // Once both states hold a set, later updates go through the channel
        if (start.value != null && end.value != null) {
            // trySend does not suspend, and the returned result is not checked, so a set that the
            // channel cannot accept is not delivered.
            channel.trySend(
                element = constraintSet
            )
        } else {
            start.value = constraintSet
            // end gets the same instance as start, so both states begin equal.
            end.value = start.value
        }
    }
}
