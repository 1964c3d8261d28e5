/*
 * Callback that takes a snapshot of the scope's current constraints as a RawConstraintSet. The
 * first snapshot fills both the start and end states. Each later snapshot is pushed into the
 * channel instead.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class GuidedTourSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet> 
): () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(with(scope){ containerObject.clone() })
        // First capture seeds both states; later captures are sent through the channel
        if (start.value == null || end.value == null) {
            start.value = set
            // End is given the same set as start.
            end.value = start.value
        } else {
            // trySend returns at once without suspending, and its result is not checked.
            channel.trySend(set)
        }
    }

}
