/*
 * Captures the scope's current constraints as a RawConstraintSet on each call and routes the set
 * by whether start and end both hold one.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class PersonalMLBrandCardSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override operator fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // The first set seeds both states; later sets are sent through the channel
        if (start.value != null && end.value != null)
            // trySend never suspends, and its result is ignored, so a set the channel rejects is
            // lost.
            channel.trySend(set)
        else {
            start.value = set
            // Both states then hold the same instance.
            end.value = start.value
        }
    }
}
