/*
 * Asks the layout to measure again by writing a new value to the state the measure policy reads,
 * and marks the constraint set dirty.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class MembershipDetailRemeasure (
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Flipping the value, instead of setting it, makes every call an actual change.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
