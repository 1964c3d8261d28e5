/*
 * Runs after composition and takes a RawConstraintSet from the scope's cloned container object.
 * Only the first set, taken while either state is still null, fills both states; later sets are
 * queued on the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class MetroAndTimeConstraintSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val thisSet = RawConstraintSet(scope.containerObject.clone())
        // The first set seeds both states; later sets are sent through the channel
        if (start.value != null && end.value != null) {
            // trySend returns at once without suspending, which fits a plain side effect; a failed
            // send is not checked.
            channel.trySend(thisSet)
        } else {
            start.value = thisSet
            // Both states hold the same set instance, so start and end begin identical.
            end.value = start.value
        }
    }
}
