/*
 * Places a fixed 150dp by 27dp box at the parent's start, 8dp below the reference it is given.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class OfferSliderTitle2Constraint(
    private val txtTitle1: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.top.linkTo(
            anchor = txtTitle1.bottom,
            margin = 8.dp
        )
        constrainAs.height = Dimension.value(27.dp)
        // This 150dp matches the end margin in OfferSliderTitle1Constraint, so on a 360dp parent
        // the boxes are 210dp and 150dp wide.
        constrainAs.width = Dimension.value(150.dp)
    }
}
