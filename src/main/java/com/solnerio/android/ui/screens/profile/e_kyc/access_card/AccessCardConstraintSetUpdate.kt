/*
 * Takes a snapshot of the layout scope's current container as a RawConstraintSet and sends it
 * either into the start and end states or through the channel to whatever reads it.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class AccessCardConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        
        // The first set seeds both states; later sets are sent through the channel
        if (start.value != null && end.value != null) {
            // trySend does not suspend, so it can run from this plain callback.
            channel.trySend(set)
        } else {
            start.value = set
            end.value = start.value
        }
    }
}
