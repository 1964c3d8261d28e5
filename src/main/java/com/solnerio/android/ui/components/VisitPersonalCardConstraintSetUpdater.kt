/*
 * Takes a copy of the scope's container object each time it runs and places it in the start/end
 * states or queues it on the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class VisitPersonalCardConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val clone = RawConstraintSet(scope.containerObject.clone())
        // The channel is used only after both states hold a set. Before that, each call writes the
        // new copy to start and then to end, so both states point to the same object. trySend does
        // not suspend, and the send result is not checked.
        if (start.value != null && end.value != null) {
            channel.trySend(element = clone)
        } else {
            start.value = clone
            end.value = start.value
        }
    }
}
