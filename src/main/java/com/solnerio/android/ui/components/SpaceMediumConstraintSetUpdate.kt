/*
 * Serves as a callback that takes a snapshot of the scope's current constraint container as a
 * RawConstraintSet. It then passes that set either into the start and end states or into the
 * channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class SpaceMediumConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
): () -> Unit{
    // Sends later constraint sets to the channel; the first one initializes both states
    override fun invoke() {
        val rawContentConstraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend, and its result is not checked.
            channel.trySend(rawContentConstraintSet)
        } else {
            start.value = rawContentConstraintSet
            // Both states now hold the same instance.
            end.value = start.value
        }
    }

}
