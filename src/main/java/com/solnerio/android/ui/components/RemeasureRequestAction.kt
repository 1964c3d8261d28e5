/*
 * Forces a constraint layout to measure again by flipping a boolean state, which invalidates
 * whatever reads it, and marking the constraint set dirty.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class RemeasureRequestAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override operator fun invoke() {
        // Only the change matters, not the value: true becomes false and false becomes true.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
