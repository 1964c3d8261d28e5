/*
 * Takes a snapshot of the current ConstraintLayout state as a RawConstraintSet on each call. The
 * first call fills both the start and end states. Every later call sends the new set to the
 * channel for a consumer.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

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
        val constraintSet = RawConstraintSet(scope.containerObject.clone())

        // Seed both states the first time; afterwards send each new set to the channel
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            // Start and end begin as the same set.
            end.value = start.value
        } else {
            // trySend never suspends, so if the channel cannot accept the set right now, the set
            // is dropped.
            channel.trySend(constraintSet)
        }
    }
}
