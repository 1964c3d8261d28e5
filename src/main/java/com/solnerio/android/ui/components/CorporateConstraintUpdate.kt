/*
 * Snapshots the scope's constraints by cloning its container, so later edits to the scope do not
 * change the snapshot. While start or end is null, both get that one snapshot. After that, each
 * snapshot goes to the channel through trySend, which does not suspend.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class CorporateConstraintUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val newContainer = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = newContainer
            end.value = start.value
        } else {
            channel.trySend(newContainer)
        }
    }
}
