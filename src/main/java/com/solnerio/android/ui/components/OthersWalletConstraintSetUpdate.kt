/*
 * Takes a cloned copy of the scope's constraint container each time it is invoked and delivers it
 * either to the start and end states or to the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

// To update constraint set
internal class OthersWalletConstraintSetUpdate(
    private val scope:ConstraintLayoutScope,
    private val start:MutableState<RawConstraintSet?>,
    private val end:MutableState<RawConstraintSet?>,
    private val channel:Channel<RawConstraintSet>
):()->Unit {
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // While either state is null, both are set to the same snapshot; once both hold a value,
        // snapshots go to trySend, which never suspends.
        if (start.value != null && end.value != null) {
            channel.trySend(rawConstraintSet)
        }
        else {
            start.value = rawConstraintSet
            end.value = start.value
        }
    }

}
