/*
 * Runs after the shimmer content composes, cloning the scope's constraint container into a
 * RawConstraintSet and routing it to the shared states or the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class DeskOfferSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())

        // The first pass seeds both states; later passes send the new set through the channel.
        if (start.value == null || end.value == null) {
            // Reached when either state is null; afterwards both states hold the same set object.
            start.value = set
            end.value = start.value
        } else {
            // trySend never suspends and its result is ignored, so a set that the channel cannot
            // take is dropped.
            channel.trySend(set)
        }
    }
}
