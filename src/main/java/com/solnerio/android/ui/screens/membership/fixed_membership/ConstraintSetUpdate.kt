/*
 * Takes a snapshot of the constraint layout's current container as a RawConstraintSet on each
 * call. The first call sets the two shared states, and later calls send the snapshot through the
 * channel.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetUpdate(private val scope: ConstraintLayoutScope, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val channel: Channel<RawConstraintSet>) : () -> Unit {

    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // Once both states are set, later constraint changes are sent through the channel
        if (start.value != null && end.value != null) {
            // trySend returns without suspending, and its result is not checked here.
            channel.trySend(set)
        } else {
            // If either state is still null, both are set to this one snapshot, so a later call
            // goes to the channel unless a state is cleared again.
            start.value = set
            end.value = start.value
        }
    }

}
