/*
 * Runs after each successful composition and wraps the scope's constraint container in a new
 * RawConstraintSet. The first set, or any set built while start or end is null, is stored in both
 * states; every later set goes to the channel instead.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class FlexBoardBannerConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // The set wraps a clone of the container rather than the container itself.
        val newConstraintSet = RawConstraintSet(
            scope.containerObject.clone(),
        )
        // Both states receive the same instance, so after seeding start and end are equal until
        // something else changes them.
        if (start.value == null || end.value == null) {
            start.value = newConstraintSet
            end.value = start.value
        } else {
            // trySend does not suspend, so this can run inside SideEffect; its result is not used
            // here.
            channel.trySend(newConstraintSet)
        }
    }
}
