/*
 * Snapshots the current ConstraintLayout container as a RawConstraintSet, then uses it to seed the
 * shared start and end state or sends it on a channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ShowDialogConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {

    override fun invoke() {
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first call finds both states null and gives them the same set. Later calls hand the
        // set to the channel. trySend does not suspend, and it drops the set if the channel can't
        // take it.
        if (start.value != null && end.value != null) {
            channel.trySend(newConstraintSet)
        } else {
            start.value = newConstraintSet
            end.value = start.value
        }
    }
}
