@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    /**
     * Flipping the Boolean instead of setting it to true means every call changes the value, so
     * each repeated request triggers a pass.
     */
    override fun invoke() {
        //  state changes will initiate a new pass through measure/layout phases
        remeasureRequesterState.value = remeasureRequesterState.value.not()
        //  mark the constraint set dirty so its constraints are applied again
        constraintSet.knownDirty = true
    }
}
