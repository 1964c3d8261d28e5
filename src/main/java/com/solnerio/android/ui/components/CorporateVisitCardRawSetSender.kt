/*
 * Each call captures the scope's current constraint container as a RawConstraintSet. Depending on
 * whether the two Compose states already hold a set, the snapshot is stored in them or handed to a
 * channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class CorporateVisitCardRawSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
): Function0<Unit> {

    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later snapshots go through the channel
        if (start.value != null && end.value != null) {
            // trySend never suspends; if the channel cannot accept the set, the result is ignored
            // and this snapshot is dropped.
            channel.trySend(set)
        }
        else {
            start.value = set
            // end takes start's value, so both states begin with the same set, and the next call
            // takes the channel path.
            end.value = start.value
        }
    }
}
