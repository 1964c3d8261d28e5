/*
 * After composition, copies the scope's current constraints into a new set. The first run fills
 * both start and end with that set. Later runs offer it to the channel without suspending.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class KeyValuePriceLayoutUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // A clone keeps the set apart from the scope's later resets.
        val constraintSetForExpand = RawConstraintSet(scope.containerObject.clone())
        // If either state is null, both receive the same set.
        if (start.value == null || end.value == null) {
            start.value = constraintSetForExpand
            end.value = start.value
        } else {
            channel.trySend(constraintSetForExpand)
        }
    }
}
