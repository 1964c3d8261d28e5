/*
 * Takes the current constraints of a ConstraintLayoutScope and uses them for a pair of start and
 * end states. The first call, made while either state is null, stores one set in both states.
 * After that, each new set is sent to the channel for a receiver to handle.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class CorporateMLMembershipConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
): () -> Unit {
    override fun invoke() {
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // First pass seeds both states; later changes are sent through the channel
        if (start.value == null || end.value == null) {
            start.value = newConstraintSet
            // The end state gets the same object as the start state, so both states hold equal
            // constraints at first.
            end.value = start.value
        } else {
            // trySend never suspends; if the channel cannot take the element, the set is dropped
            // and the result is ignored.
            channel.trySend(element = newConstraintSet)
        }
    }
}
