/*
 * Snapshots the layout's constraints into a RawConstraintSet on each call. While start or end is
 * unset, the snapshot fills both states; afterwards snapshots go to the channel for its reader,
 * leaving both states untouched here.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetEmitter(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // A clone is taken, not the live container object.
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later ones are sent to the channel.
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            // Both states now hold the identical snapshot instance.
            end.value = start.value
        } else {
            // trySend never suspends; if the channel rejects the value, the ignored result means
            // this snapshot is lost.
            channel.trySend(rawConstraintSet)
        }
    }
}
