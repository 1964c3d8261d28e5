package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val newSet = RawConstraintSet(scope.containerObject.clone())
        // Once both sets exist, later changes go through the channel; otherwise seed both with the first set.
        if (start.value != null && end.value != null) {
            // trySend never suspends; if the channel is full or closed, the result is ignored and
            // this set is lost.
            channel.trySend(newSet)
        } else {
            start.value = newSet
            // Both states now hold the very same instance.
            end.value = start.value
        }
    }
}
