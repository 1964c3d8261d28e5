/*
 * Each call turns the scope's current constraints into a RawConstraintSet. It then either seeds
 * both start and end with it or pushes it to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// Snapshots the scope's constraints: seeds start/end on the first run, later sends them to the channel.
internal class CouponShimmerConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // The container is cloned so that later edits to the scope leave this snapshot unchanged.
        val cs = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = cs
            // If either state is null, both are reset, and they then share one instance.
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel cannot accept the set, this snapshot is
            // dropped.
            channel.trySend(cs)
        }
    }
}
