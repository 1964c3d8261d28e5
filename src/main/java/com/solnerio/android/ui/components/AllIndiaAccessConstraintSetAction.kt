/*
 * Defines a callback that snapshots the layout scope's current constraint container, seeding both
 * start and end states with the first snapshot and sending later ones through the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class AllIndiaAccessConstraintSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // Clones the container so later edits to the scope do not alter the snapshot already
        // stored or sent.
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // Until both states hold a set, store it directly; afterwards, hand new sets to the channel
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            // End gets the same instance as start, so both states begin identical.
            end.value = start.value
        } else {
            // trySend never suspends; it reports failure instead when the channel cannot accept
            // the set.
            channel.trySend(constraintSet)
        }
    }
}
