/*
 * Snapshots the layout's current constraints on each call. If start or end is null, both states
 * take that one snapshot; otherwise the snapshot goes to the channel.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class PopularMeetingRoomsConstraints(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>

) :
    () -> Unit {
    override fun invoke() {
        val constraintSetForInitialState: RawConstraintSet =
            RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = constraintSetForInitialState
            end.value = start.value
        } else {
            // trySend does not suspend, so if the channel cannot accept the snapshot, it is
            // dropped.
            channel.trySend(constraintSetForInitialState)
        }
    }


}
