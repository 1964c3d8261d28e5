/*
 * Copies the layout scope's container into a RawConstraintSet on each call. If both states are
 * already set, the copy goes into the channel; otherwise it fills both states.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class DesignationConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        RawConstraintSet(scope.containerObject.clone())
            .let {
                // The first set seeds both states; later sets go through the channel.
                if (start.value != null && end.value != null) {
                    // trySend does not suspend; if the channel refuses the set, the result is
                    // ignored and the set is lost.
                    channel.trySend(it)
                } else {
                    // If even one state is still null, both are overwritten with this set.
                    start.value = it
                    end.value = start.value
                }
            }
    }
}
