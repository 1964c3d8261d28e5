/*
 * Captures a RawConstraintSet from a ConstraintLayoutScope on each call: the first capture fills
 * both start and end, and every later one is sent to channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class LargeSpaceCardConstraintSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val raw = RawConstraintSet(scope.containerObject.clone())
        // The first set initialises both states; later sets are queued on the channel.
        if (start.value != null && end.value != null) {
            // trySend does not suspend, so a capture the channel cannot take right away is lost.
            channel.trySend(element = raw)
        } else {
            start.value = raw
            // Both states now hold the same set, and this class never writes them again while both
            // stay non-null.
            end.value = start.value
        }
    }
}
