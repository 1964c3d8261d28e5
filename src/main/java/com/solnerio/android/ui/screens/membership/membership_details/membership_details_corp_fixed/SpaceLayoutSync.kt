/*
 * A function object that copies the scope's constraint container into a RawConstraintSet each time
 * it runs, then uses that copy to fill the start and end states or sends it down the channel.
 */
package com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Preserves the initial measurement of the space membership card
 */
internal class SpaceLayoutSync(
    private val scope : ConstraintLayoutScope ,
    private val start : MutableState<RawConstraintSet?> ,
    private val end : MutableState<RawConstraintSet?> ,
    private val channel : Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(
            scope.containerObject.clone()
        )
        // If either state is empty, both receive the same copy; later runs leave them alone and
        // call trySend, which does not suspend and fails when the channel cannot take the value.
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            end.value = start.value
        } else {
            channel.trySend(rawConstraintSet)
        }
    }
}
