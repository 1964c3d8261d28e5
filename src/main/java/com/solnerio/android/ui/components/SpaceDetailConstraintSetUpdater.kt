/*
 * Takes a RawConstraintSet snapshot of the constraint layout scope's container each time it is
 * invoked. The first snapshot is stored in the shared start and end states, and every later one is
 * sent through the channel for its consumer to collect.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class SpaceDetailConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first set becomes both start and end; later sets are pushed through the channel.
        if (start.value != null && end.value != null) {
            // trySend never suspends, so this can run as a plain callback.
            channel.trySend(rawConstraintSet)
        } else {
            start.value = rawConstraintSet
            end.value = start.value
        }
    }
}
