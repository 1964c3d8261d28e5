/*
 * Snapshots the constraints recorded in a ConstraintLayout scope. The first snapshot seeds both
 * start and end with the same set, and later ones are offered to the channel without suspending,
 * so a set the channel cannot take at once is not delivered.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class WalletSectionRawConstraintSetter(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // Cloning gives the snapshot its own copy of the container object, apart from the scope's
        // live one.
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // Both states must be set before sending begins; if only one of them is set, both are
        // seeded again.
        if (start.value != null && end.value != null) {
            // Each subsequent run, send through a channel
            channel.trySend(element = rawConstraintSet)
        } else {
            // First run
            start.value = rawConstraintSet
            // End gets the same instance as start, so the two states begin equal.
            end.value = start.value
        }
    }
}
