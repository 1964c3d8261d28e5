/*
 * Forces a new measure: flipping forceRemeasure invalidates the measure policy that reads it, and
 * knownDirty marks the constraint set as dirty for that pass.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class KycVerifiedAccessCardRemeasureAction(
    private val forceRemeasure: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {

    override fun invoke() {
        forceRemeasure.value = forceRemeasure.value.not()
        constraintSet.knownDirty = true
    }
}
