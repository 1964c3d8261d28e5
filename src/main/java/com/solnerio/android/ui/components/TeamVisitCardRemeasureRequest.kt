/*
 * Lambda that forces the card to be measured again by changing the state that the measure policy
 * reads.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class TeamVisitCardRemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Flipping the value rather than setting it to true means every call is a change,
        // including going from true to false.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marks the constraint set as dirty so that it is applied again on the next measure.
        constraintSet.knownDirty = true
    }
}
