/*
 * Snapshots a ConstraintLayout scope's container into a RawConstraintSet: the first snapshot fills
 * both start and end, later ones go to the channel. The suppression lets this file use library
 * members that are not publicly visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class OfferSliderConstraintSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        // A clone is wrapped rather than the live container, which the scope reuses on later
        // passes.
        val set = RawConstraintSet(scope.containerObject.clone())
        // The first pass seeds both states; later passes are sent through the channel
        if (start.value != null && end.value != null) {
            // trySend never suspends; if the channel cannot accept the set, it is dropped and the
            // result is ignored.
            channel.trySend(set)
        } else {
            start.value = set
            end.value = start.value
        }
    }
}
