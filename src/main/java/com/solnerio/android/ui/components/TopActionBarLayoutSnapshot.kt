/*
 * Copies the layout scope's current constraint container and routes the copy. Before both start
 * and end hold a value, the copy goes into the states. Once they do, it goes onto the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class TopActionBarLayoutSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // The first snapshot seeds both states; later ones are sent through the channel.
        RawConstraintSet(scope.containerObject.clone()).also {
            if (start.value == null || end.value == null) {
                start.value = it
                // The end state receives the same instance as start, so both begin with identical
                // constraints.
                end.value = start.value
            } else {
                // trySend never suspends; if the channel has no room, the send fails and this copy
                // is not delivered.
                channel.trySend(it)
            }
        }
    }
}
