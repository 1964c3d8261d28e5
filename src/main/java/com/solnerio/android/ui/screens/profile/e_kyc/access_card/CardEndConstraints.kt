/*
 * Anchors an element to the parent's top-end corner with no margins, leaving its size to its
 * content.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.constraintlayout.compose.ConstrainScope

object CardEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
