/*
 * Pins a fixed 80dp-wide element near the parent's top-left corner, 10dp down from the top.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object AccessCardBadgeConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The negative margin pushes the element 18dp beyond the parent's start edge.
        constrainAs.start.linkTo(constrainAs.parent.start, margin = (-18).dp)
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 10.dp)
        constrainAs.width = Dimension.value(80.dp)
    }
}
