/*
 * Each call snapshots the current constraint container of scope. While start or end is null, the
 * call seeds both with that one set. Once both hold a value, each new snapshot goes into channel
 * instead.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class RulesSectionContentConstraintSetUpdate(private val scope: ConstraintLayoutScope,
                                                      private val start: MutableState<RawConstraintSet?>,
                                                      private val end: MutableState<RawConstraintSet?>,
                                                      private val channel: Channel<RawConstraintSet>):()-> Unit {
    override fun invoke() {
        val rawC = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend returns at once. A failed send is not checked, so that snapshot is lost.
            channel.trySend(rawC)
        } else {
            start.value = rawC
            end.value = start.value
        }
    }
}
