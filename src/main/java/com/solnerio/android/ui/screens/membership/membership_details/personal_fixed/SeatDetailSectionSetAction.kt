/*
 * Turns the scope's current constraints into a raw constraint set. It either stores that set as
 * the initial start and end or sends it on the channel.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class SeatDetailSectionSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        // The container is cloned so a later reset of the scope does not change a set that was
        // already stored or sent.
        val set = RawConstraintSet(
            scope.containerObject.clone()
        )
        // The first pass seeds both states; later changes are sent through the channel
        if (start.value == null || end.value == null) {
            start.value = set
            // Both states hold the same set, so start and end begin identical.
            end.value = start.value
        } else channel.trySend(set)
    }
}
