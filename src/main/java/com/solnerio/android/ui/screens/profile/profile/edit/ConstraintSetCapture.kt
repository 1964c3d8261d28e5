/*
 * Snapshots the layout scope's container object as a RawConstraintSet on each call. The first
 * snapshot seeds both the start and end states; once both hold a value, every later snapshot is
 * offered to the channel instead.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val cp =
            RawConstraintSet(
                scope.containerObject.clone()
            )

        // The first snapshot seeds both states; later snapshots are sent through the channel.
        if (start.value != null && end.value != null) {
            // trySend never suspends; if the channel cannot accept the element, this snapshot is
            // dropped.
            channel.trySend(cp)
        } else {
            start.value = cp
            // Both states now refer to the same instance.
            end.value = start.value
        }
    }
}
