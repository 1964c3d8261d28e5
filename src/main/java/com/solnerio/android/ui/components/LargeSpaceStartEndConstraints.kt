/*
 * Constraint block that stretches the element between the two given vertical guidelines and places
 * it 16dp below the parent's top.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class LargeSpaceStartEndConstraints(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val endGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(startGuideline)
            end.linkTo(endGuideline)
            top.linkTo(parent.top, margin = 16.dp)
            // fillToConstraints sizes the width to the span between the guidelines. Without it,
            // the element would wrap its content and be centered between them.
            width = Dimension.fillToConstraints
        }
    }
}
