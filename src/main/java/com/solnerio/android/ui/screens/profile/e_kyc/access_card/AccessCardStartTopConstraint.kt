/*
 * Anchors an element to the parent's top-start corner; no end, bottom or width constraint is set
 * here.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.constraintlayout.compose.ConstrainScope

private object AccessCardStartTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
