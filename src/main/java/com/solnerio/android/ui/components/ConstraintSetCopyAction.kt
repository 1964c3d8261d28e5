/*
 * Invoked as a plain function, it clones the scope's container object into a new RawConstraintSet.
 * While start or end is null, the copy fills both of them; otherwise it goes to the channel
 * through trySend, which does not suspend.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCopyAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override operator fun invoke() {
        applyCopy()
    }

    private fun applyCopy() {
        val newRaw = RawConstraintSet(scope.containerObject.clone())

        if (start.value == null || end.value == null) {
            start.value = newRaw
            end.value = newRaw
        } else {
            channel.trySend(newRaw)
        }
    }
}
