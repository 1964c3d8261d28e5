/*
 * Publishes the scope's current constraints, cloned from its container object, as a
 * RawConstraintSet. While start or end is still null, both receive the same set; otherwise the set
 * is offered to the channel with trySend, which does not suspend.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class AddOrPaidWalletCardSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) {
    operator fun invoke() {
        val set = RawConstraintSet(
            scope.containerObject.clone()
        )
        if (start.value == null || end.value == null) {
            start.value = set
            end.value = start.value
        } else {
            channel.trySend(set)
        }
    }
}
