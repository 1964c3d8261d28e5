/*
 * Snapshots a ConstraintLayoutScope's container object into a RawConstraintSet on each call, then
 * hands it to the shared start and end states or to the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class MembershipLargeSpaceCardLayoutSetter(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later ones are queued on the channel.
        if (start.value != null && end.value != null) {
            channel.trySend(set)
        } else {
            start.value = set
            // If only one state was non-null, both are still overwritten, and end ends up holding
            // the same instance as start.
            end.value = start.value
        }
    }
}
