/*
 * Builds a constraint block for a bottom element. The block pins the element between the two
 * vertical guidelines, 12dp above the parent's bottom edge, and stretches it across that span.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class FullWidthBottomConstraints(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val endGuideLine: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        start.linkTo(
            anchor = startGuideline
        )
        end.linkTo(
            anchor = endGuideLine
        )
        bottom.linkTo(
            anchor = parent.bottom,
            margin = 12.dp
        )
        // fillToConstraints sizes the width from the start and end links above, so removing either
        // link leaves nothing to fill.
        width = Dimension.fillToConstraints
    }
}
