/*
 * Snapshots the layout scope's container into a RawConstraintSet each time it is invoked. The
 * snapshot is either stored in both state holders or queued on the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class MembershipsPersonalConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val currentSet: MutableState<RawConstraintSet?>,
    private val nextSet: MutableState<RawConstraintSet?>,
    private val animationSteps: Channel<RawConstraintSet>
) : () -> Unit {
    override operator fun invoke() {
        val newSet = RawConstraintSet(scope.containerObject.clone())
        // Once both states hold a set, later changes are queued instead of replacing them.
        if (currentSet.value != null && nextSet.value != null) {
            animationSteps.trySend(newSet)
            return
        }
        // This runs only while at least one state is null, and both states get the same new
        // object. After this call, every later call queues its snapshot unless a state is cleared
        // elsewhere.
        currentSet.value = newSet
        nextSet.value = currentSet.value
    }
}
