/*
 * Callback that toggles the boolean the measure policy reads, which causes a remeasure, and marks
 * the constraint set as knownDirty.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ShimmerConstraintLayoutRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl) : Function0<Unit> {

    override fun invoke() {
        // Toggling guarantees a real change on every call, so the state observer sees a write each
        // time.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
