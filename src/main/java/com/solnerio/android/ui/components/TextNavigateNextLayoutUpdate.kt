/*
 * Takes a snapshot of the scope's constraint container and stores it as the first start and end
 * sets, or sends it through channel once both are set.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class TextNavigateNextLayoutUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // update start/end with current scope
        val set = RawConstraintSet(scope.containerObject.clone())
        // If either value is null, both are reset to the same new snapshot, so start and end
        // always begin equal.
        if (start.value == null || end.value == null) {
            start.value = set
            end.value = start.value
        } else {
            // update if has new ConstraintSet
            channel.trySend(set)
        }
    }
}
