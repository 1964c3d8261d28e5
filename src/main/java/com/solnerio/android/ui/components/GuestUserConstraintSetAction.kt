/*
 * Runs after composition and takes a RawConstraintSet from the scope's cloned container object.
 * The set either fills the shared start and end states or goes to the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class GuestUserConstraintSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val thisSet = RawConstraintSet(scope.containerObject.clone())
        // The first set seeds both states; later sets are sent through the channel
        if (start.value != null && end.value != null) {
            // trySend does not suspend, so it can be called from a non-suspending side effect, and
            // its result is not checked.
            channel.trySend(thisSet)
        } else {
            start.value = thisSet
            // Both states now refer to the same set object.
            end.value = start.value
        }
    }
}
