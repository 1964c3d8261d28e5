/*
 * Copies the scope's container constraints into a new RawConstraintSet each time it runs. While
 * either state is still null, it seeds start and end with that copy; otherwise it offers the copy
 * to the channel.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class HowItWorksCardConstraintSetSync(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {


    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first pass seeds both states; later passes are sent through the channel.
        if (start.value != null && end.value != null) {
            // The send does not suspend, and its result is not checked, so a set the channel
            // refuses is lost.
            channel.trySend(constraintSet)
        } else {
            start.value = constraintSet
            // end takes start's value, so after seeding, both states refer to one constraint set
            // object.
            end.value = start.value
        }
    }

}
