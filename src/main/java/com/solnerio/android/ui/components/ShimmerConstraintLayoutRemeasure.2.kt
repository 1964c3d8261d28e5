package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Only the change to the Boolean matters, not its value. Flipping it forces a remeasure.
 */
internal class ShimmerConstraintLayoutRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Flip the state read by the measure policy to request a new measurement
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Mark the constraint set dirty so the constraints are recomputed
        constraintSet.knownDirty = true
    }
}
