package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Forces a fresh measure: flipping the flag changes state the measure policy reads, and the dirty
 * mark stops the constraint set reusing its last result.
 */
internal class ConstraintLayoutRemeasure(
    private val remeasureRequester: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        // Invert remeasureRequester so the measure policy, which reads it, runs again
        remeasureRequester.value = !remeasureRequester.value

        // Mark constraintSet to be dirty to get a fresh measurement
        constraintSet.knownDirty = true
    }
}
