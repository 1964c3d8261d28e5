/*
 * Turns the current constraint scope into a RawConstraintSet after composition: the first run
 * fills both start and end with it, and later runs pass it on through the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class AddCouponConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val constraintSet = RawConstraintSet(
            clObject = scope.containerObject.clone()
        )
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            // On the first run start and end hold the same set, so they do not differ.
            end.value = start.value
        } else {
            channel.trySend(element = constraintSet)
        }
    }
}
