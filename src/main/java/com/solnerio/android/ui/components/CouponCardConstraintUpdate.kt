package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Captures the current constraint set of the coupon card layout.
 *
 * Key behaviors:
 * - While start or end is unset, sets start to the current constraint set and end to start
 * - Once both are set, sends the current constraint set to the channel
 *
 * @param scope Constraint layout scope
 * @param start Initial constraint state
 * @param end Target constraint state
 * @param channel Channel receiving later constraint sets
 */
internal class CouponCardConstraintUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // A cloned container is captured so later layout passes don't change this snapshot.
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // trySend never suspends. A send to a full or closed channel is dropped.
        if (start.value != null && end.value != null) {
            channel.trySend(rawConstraintSet)
        } else {
            // The first capture sets start and end to the same snapshot, so there is nothing to
            // animate yet.
            start.value = rawConstraintSet
            end.value = start.value
        }
    }
}
