/*
 * Snapshots the current constraints of a ConstraintLayout scope and publishes them. The first call
 * fills both the start and end states with the same snapshot. Once both hold a value, later calls
 * send the snapshot through the channel instead.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class SpaceMediumCardConstraintUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())

        // The first run seeds both states, later runs go through the channel
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            end.value = constraintSet
        } else {
            // trySend does not suspend, and its result is not checked, so a snapshot the channel
            // cannot accept is not delivered.
            channel.trySend(constraintSet)
        }
    }
}
