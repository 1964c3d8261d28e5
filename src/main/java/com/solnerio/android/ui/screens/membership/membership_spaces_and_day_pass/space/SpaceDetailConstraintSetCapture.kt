/*
 * Wraps the container of a ConstraintLayoutScope in a RawConstraintSet on each call, first filling
 * the shared start and end states and then feeding later sets into a channel.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class SpaceDetailConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        val raw = RawConstraintSet(scope.containerObject.clone())
        // The first set becomes both start and end; later sets go through the channel.
        if (start.value == null || end.value == null) {
            start.value = raw
            end.value = start.value
        } else {
            // trySend never suspends, so if the channel is full or closed this set is dropped and
            // its failure result is ignored.
            channel.trySend(raw)
        }
    }
}
