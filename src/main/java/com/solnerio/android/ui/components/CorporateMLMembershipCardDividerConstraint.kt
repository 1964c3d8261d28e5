/*
 * Places an element between the categoriesDivider anchor and the parent bottom, spanning the full
 * parent width with no margins.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class CorporateMLMembershipCardDividerConstraint(
    private val categoriesDivider: ConstraintLayoutBaseScope.HorizontalAnchor,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        // Top and bottom are both linked, so with the default bias a wrap-content height sits
        // centered between the anchor and the parent bottom.
        constrainAs.top.linkTo(categoriesDivider)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
    }
}
