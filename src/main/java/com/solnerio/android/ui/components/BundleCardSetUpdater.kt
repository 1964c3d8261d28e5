/*
 * Snapshots the current ConstraintLayout container as a RawConstraintSet and routes it either into
 * the shared start and end states or into a channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class BundleCardSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        // The first set seeds both states; later sets are sent through the channel.
        val cSet = RawConstraintSet(scope.containerObject.clone())
        // The set is sent only when both states are already non-null. trySend does not suspend; if
        // the channel cannot accept the set, it is not delivered.
        if (start.value != null && end.value != null) channel.trySend(cSet)
        else {
            start.value = cSet
            // end receives the same instance as start, so both states hold one identical set after
            // seeding.
            end.value = start.value
        }
    }
}
