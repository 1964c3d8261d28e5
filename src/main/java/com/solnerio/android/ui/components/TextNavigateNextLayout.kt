package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class TextNavigateNextLayout(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet?>
) : () -> Unit {
    override fun invoke() {
        // Each call wraps a clone of the container object; trySend never suspends, so a set the
        // channel refuses is dropped.
        val cs = RawConstraintSet(scope.containerObject.clone())
        // Once both sets are known, later sets go through the channel; otherwise both states take this one.
        if (start.value!=null && end.value!=null) channel.trySend(cs) else {
            // Both states end up referring to the same set.
            start.value = cs; end.value = start.value
        }
    }
}
