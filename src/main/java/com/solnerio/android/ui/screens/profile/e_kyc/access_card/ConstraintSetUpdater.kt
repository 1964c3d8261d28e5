/*
 * Takes a snapshot of the constraints held by a ConstraintLayoutScope after composition. The first
 * snapshot is stored as both the start and end sets, and any later one goes through the channel.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : (() -> Unit) {
    override fun invoke() {
        // The container is cloned, so the next reset of the scope cannot change a set already
        // handed off.
        val rawConstraintSet = RawConstraintSet(this.scope.containerObject.clone())
        // The first set seeds both states; later sets are sent through the channel
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            // After this, end and start refer to the same instance.
            end.value = start.value
        } else {
            // trySend does not suspend, and a set the channel cannot accept is dropped.
            channel.trySend(rawConstraintSet)
        }
    }

}
