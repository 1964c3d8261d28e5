/*
 * Lambda that copies the layout scope's current container into a RawConstraintSet and sends it on
 * to the start/end states or the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class TeamVisitCardConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val clone = RawConstraintSet(scope.containerObject.clone())
        // First call, or any call while either state is still null: both states get the same copy.
        // Once both are set, each new copy goes into the channel through trySend, which never
        // suspends; its result is not checked.
        if (start.value != null && end.value != null) {
            channel.trySend(element = clone)
        } else {
            start.value = clone
            end.value = start.value
        }
    }
}
