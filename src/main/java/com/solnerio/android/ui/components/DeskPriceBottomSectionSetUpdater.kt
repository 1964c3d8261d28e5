/*
 * Snapshots the scope's constraint container into a RawConstraintSet on each call. While either
 * start or end is still null, the snapshot initialises both states; once both are set, each new
 * snapshot is offered to the channel instead.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class DeskPriceBottomSectionSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        // Cloning the container means each call wraps its own object rather than the scope's live
        // one.
        val constraintSet = RawConstraintSet(scope.containerObject.clone())

        // The first set fills both states; later sets are sent through the channel.
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            // Assigning from start makes end refer to the very same set just stored.
            end.value = start.value
        } else {
            // This call does not suspend, so a snapshot that the channel rejects is lost without
            // any error being raised.
            channel.trySend(constraintSet)
        }
    }
}
