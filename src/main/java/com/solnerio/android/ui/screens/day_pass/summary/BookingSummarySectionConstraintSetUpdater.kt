/*
 * Takes a snapshot of the layout container on every invoke and sends it on to the animation state.
 * While either shared state is null, the snapshot goes into both states. Once both are set, each
 * new snapshot goes to the channel for a consumer to read.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class BookingSummarySectionConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())

        // The first snapshot seeds both states; later ones are sent through the channel.
        if (start.value == null || end.value == null) {
            start.value = set
            // end takes start's reference, so both states hold the same set object.
            end.value = start.value
        } else {
            // trySend never suspends; if the channel cannot take the set, it is dropped and the
            // failure result is ignored.
            channel.trySend(set)
        }
    }
}
