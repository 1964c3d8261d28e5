package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * An action that triggers a remeasurement of the layout.
 *
 * This function is used to flip a flag that prompts a recalculation of the layout.
 *
 * @param remeasureRequesterState A mutable state holding a boolean to trigger remeasurement.
 * @param constraintSet The [ConstraintSetForInlineDsl] to mark as dirty.
 */
internal class ShimmerRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    /**
     * Flipping rather than assigning true guarantees a changed value on every call, so repeated
     * invocations each invalidate the measure pass that reads this state.
     */
    override fun invoke() {
        // Toggles the state to ensure the layout is re-evaluated in the next cycle.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Signals that the constraint set has changed and needs to be reprocessed.
        constraintSet.knownDirty = true
    }
}
