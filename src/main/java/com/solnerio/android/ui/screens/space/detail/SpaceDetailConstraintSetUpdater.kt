/*
 * Snapshots the layout's container as a RawConstraintSet; the first snapshot seeds both start and
 * end, and later ones go to the channel.
 */
package com.solnerio.android.ui.screens.space.detail

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class SpaceDetailConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet?>,
) : (() -> Unit) {

    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = set
            end.value = set
        } else {
            // trySend never suspends; if the channel cannot take the set, the set is dropped and
            // the result is ignored.
            channel.trySend(set)
        }
    }

}
