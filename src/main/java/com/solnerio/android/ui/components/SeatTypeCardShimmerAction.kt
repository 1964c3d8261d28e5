/*
 * Takes a snapshot of a ConstraintLayout scope's constraints. It uses the snapshot to seed two
 * shared states, or sends it through a channel once both states are set.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class SeatTypeCardShimmerAction constructor(private val scope: ConstraintLayoutScope, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val channel: Channel<RawConstraintSet>) : Function0<Unit> {
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is null, both are overwritten and end up holding this one snapshot
        // instance.
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            end.value = start.value
            return
        }
        // trySend never suspends, and its result is ignored.
        channel.trySend(rawConstraintSet)
    }
}
