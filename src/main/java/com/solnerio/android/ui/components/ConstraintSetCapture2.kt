/*
 * Snapshots the layout scope's current constraints after a composition pass. The first snapshot
 * fills both start and end states, and every later snapshot is sent through the channel instead.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCapture2(private val scope: ConstraintLayoutScope, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val channel: Channel<RawConstraintSet?>) :
        () -> Unit {

    override fun invoke() {
        val rawSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend, so it can be called from this plain callback.
            channel.trySend(rawSet)
        } else {
            // start and end hold the same snapshot after this, so the next call takes the channel
            // branch.
            start.value = rawSet
            end.value = start.value
        }
    }
}
