/*
 * Snapshots the scope's current constraints as a RawConstraintSet on each call. The first capture
 * seeds both shared start and end states, and later captures go to the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class CorporateFixedMembershipLayoutSetter(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {

    override fun invoke() {
        val newSet = RawConstraintSet(scope.containerObject.clone())
        // A new set goes to the channel only once both states hold a set. trySend does not
        // suspend, and its result is ignored.
        if (start.value != null && end.value != null) {
            channel.trySend(newSet)
        } else {
            start.value = newSet
            end.value = start.value
        }
    }
}
