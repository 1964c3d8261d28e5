/*
 * Builds a constraint block for a row placed 12dp below the noOfVisitsLabel reference. The row
 * spans from the start guideline to the end guideline and has a fixed 48dp height.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class NoOfVisitsLabelConstraints(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val noOfVisitsLabel: ConstrainedLayoutReference,
    private val endGuideLine: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        start.linkTo(
            anchor = startGuideline
        )
        top.linkTo(
            anchor = noOfVisitsLabel.bottom,
            margin = 12.dp
        )
        end.linkTo(
            anchor = endGuideLine
        )
        // The width fills the span between startGuideline and endGuideLine, so it depends on both
        // horizontal links above.
        width = Dimension.fillToConstraints
        height = Dimension.value(48.dp)
    }
}
