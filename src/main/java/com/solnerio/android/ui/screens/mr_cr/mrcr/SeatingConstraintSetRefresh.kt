/*
 * Wraps a clone of the current container constraints in a RawConstraintSet. The clone either fills
 * the start and end states or is handed to a channel for a consumer to apply. Callers are expected
 * to run it on each layout pass.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// Seeds both states on first run; afterwards new constraint sets go through the channel.
internal fun ConstraintLayoutScope.SeatingConstraintSetRefresh(
        start: MutableState<RawConstraintSet?>,
        end: MutableState<RawConstraintSet?>,
        channel: Channel<RawConstraintSet>
) {
    val clone = RawConstraintSet(containerObject.clone())
    // If either state is still null, both are reset, so a half-filled pair is seeded again.
    if (start.value == null || end.value == null) {
        start.value = clone
        // End is given the same instance as start, so both states begin from one identical set.
        end.value = start.value
    } else {
        // trySend never suspends, and its result is ignored here, so a set that the channel does
        // not accept is dropped.
        channel.trySend(clone)
    }
}
