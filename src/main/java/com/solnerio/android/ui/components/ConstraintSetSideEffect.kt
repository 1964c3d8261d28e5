/*
 * Snapshots a ConstraintLayoutScope's constraints each time it is invoked: the first snapshot
 * fills both start and end, later ones go to the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
): () -> Unit{
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // Until both states are filled, end receives the same snapshot object as start.
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            end.value = start.value
        } else {
            // trySend does not suspend; its result is ignored.
            channel.trySend(rawConstraintSet)
        }
    }
}
