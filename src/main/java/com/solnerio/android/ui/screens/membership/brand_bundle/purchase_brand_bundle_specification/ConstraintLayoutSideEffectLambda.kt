/*
 * Turns the layout scope's current constraints into a RawConstraintSet after composition. While
 * either state is null, the set seeds both; once both hold a set, later ones go only to the
 * channel.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// Publishes the constraint set of the current composition; the first one seeds both states
internal class ConstraintLayoutSideEffectLambda(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // Example: on the first run both states are null, so the set is stored in each. On the
        // second run both are set, so the new one is sent instead.
        if (start.value != null && end.value != null) {
            // trySend never suspends. If the channel cannot take the set, it is not delivered and
            // the result is ignored.
            channel.trySend(constraintSet)
        } else {
            start.value = constraintSet
            // end is given the very same object as start, not a second clone.
            end.value = start.value
        }
    }
}
