/*
 * Snapshots the layout's current constraints each time it runs. The first snapshot seeds both
 * start and end, and later snapshots go to the channel.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class SeatTypeCardConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val applied = RawConstraintSet(scope.containerObject.clone())

        if (start.value == null || end.value == null) {
            start.value = applied
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel is full or closed, this snapshot is
            // dropped.
            channel.trySend(applied)
        }
    }

}
