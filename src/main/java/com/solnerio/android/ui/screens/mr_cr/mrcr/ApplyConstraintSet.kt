/*
 * Turns the scope's current container object into a raw constraint set on every call, then either
 * sets the start and end states or sends the set through the channel.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ApplyConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {

    override operator fun invoke() {
        val currentSet = RawConstraintSet(scope.containerObject.clone())
        // The first set seeds both states; later sets are sent through the channel.
        if (start.value == null || end.value == null) {
            start.value = currentSet
            // Assigning from start, not a fresh clone, leaves both states holding the same set
            // until a later call reaches the channel.
            end.value = start.value
        } else {
            // trySend does not suspend and its result is ignored, so a set the channel refuses is
            // not retried.
            channel.trySend(currentSet)
        }
    }
}
