/*
 * Copies the constraints recorded in a ConstraintLayoutScope into a RawConstraintSet and routes
 * it, seeding the start and end states while either is null and otherwise queueing it on the
 * channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class RosterDetailConstraintSetSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit{
    override fun invoke() {
        // Cloning keeps the snapshot fixed when later compositions edit the scope's container.
        val newSet = RawConstraintSet(scope.containerObject.clone())

        // The first set initialises both states; later sets are handed to the channel.
        if (start.value == null || end.value == null) {
            start.value = newSet
            end.value = start.value
        } else {
            // trySend does not suspend, so it can run from this non-coroutine side effect.
            channel.trySend(newSet)
        }
    }
}
