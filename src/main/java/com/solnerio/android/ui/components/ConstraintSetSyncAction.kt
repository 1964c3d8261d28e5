/*
 * Snapshots the scope's current constraints; the first snapshot seeds both the start and end
 * states, and later snapshots go to the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetSyncAction(
    private val scope: ConstraintLayoutScope,
    // 存储最新分别状态的 ConstraintSet
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any?>
) : () -> Unit {
    override fun invoke() {
        val constraintSet =
            RawConstraintSet(scope.containerObject.clone())

        // If either state is still null, both get the same snapshot, so the next call sends to the
        // channel rather than overwriting.
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            end.value = start.value
        } else {
            channel.trySend(constraintSet)
        }
    }
}
