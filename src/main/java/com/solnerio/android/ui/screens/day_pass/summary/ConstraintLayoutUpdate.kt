/*
 * Each invocation takes a snapshot of the ConstraintLayout scope's container as a RawConstraintSet
 * and feeds it into two shared MutableState holders or a channel. The file-level suppression lets
 * the code use members that are not visible from this module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.screens.day_pass.summary

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())

        // The first set seeds both states; once both are present, later sets go through the channel.
        if (start.value != null && end.value != null) {
            // trySend never suspends; if the channel cannot accept the set, the set is not
            // delivered.
            channel.trySend(newConstraintSet)
        } else {
            start.value = newConstraintSet
            // Both states end up holding the same set, so start and end match until a later set
            // goes through the channel.
            end.value = start.value
        }
    }
}
