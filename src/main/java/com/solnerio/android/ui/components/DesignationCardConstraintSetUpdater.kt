/*
 * Captures the current constraints of a ConstraintLayout scope. The first call seeds two shared
 * states with one snapshot, and later calls push fresh snapshots into a channel for a consumer to
 * read.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class DesignationCardConstraintSetUpdater(private val scope: ConstraintLayoutScope, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val channel: Channel<RawConstraintSet>): Function0<Unit> {

    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // Once both states hold a set, further updates go through the channel
        if (start.value != null && end.value != null) {
            // trySend does not suspend, so this can be called outside a coroutine.
            channel.trySend(element = constraintSet)
        } else {
            start.value = constraintSet
            // end gets the same object as start, so both states match after the first call.
            end.value = start.value
        }
    }
}
