/*
 * Copies the constraints recorded in the scope once composition is done and passes them either to
 * the shared states or to the channel.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class BillingDetailsLabelSectionLayoutUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // The container is cloned so later resets of the scope cannot change this set.
        val constraintSetForExpand = RawConstraintSet(scope.containerObject.clone())
        // On the first run either state is null, and both are seeded with the same set, so nothing
        // animates; after that, new sets go through the channel.
        if (start.value == null || end.value == null) {
            start.value = constraintSetForExpand
            end.value = start.value
        } else {
            // The result of trySend is ignored, so a set the channel cannot take is dropped
            // without error.
            channel.trySend(constraintSetForExpand)
        }
    }
}
