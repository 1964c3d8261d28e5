/*
 * Forces a remeasure by flipping the boolean state the measure policy reads and marking the
 * constraint set dirty.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

internal class KycConstraintLayoutRemeasureAction(private val remeasureRequesterState: androidx.compose.runtime.MutableState<Boolean>, private val constraintSet: androidx.constraintlayout.compose.ConstraintSetForInlineDsl) : Function0<Unit> {

    override fun invoke() {
        this.remeasureRequesterState.value = !this.remeasureRequesterState.value;
        this.constraintSet.knownDirty = true
    }
}
