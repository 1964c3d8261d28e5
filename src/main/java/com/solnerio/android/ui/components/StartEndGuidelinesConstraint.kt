/*
 * Builds the constraint for the card's image block, which starts 16 dp below the parent top, is
 * 190 dp tall and stretches between the two guidelines.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

private fun StartEndGuidelinesConstraint.constrain(
    constrainScope: ConstrainScope
) = with(constrainScope) {
    start.linkTo(startGuideline)
    end.linkTo(endGuideline)
    top.linkTo(parent.top, margin = 16.dp)
    // The width is whatever lies between the guidelines: a 360 dp parent with guidelines 16 dp in
    // from each side gives 328 dp.
    width = Dimension.fillToConstraints
    height = Dimension.value(190.dp)
}

internal class StartEndGuidelinesConstraint(
    val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    val endGuideline: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainScope: ConstrainScope
    ) = this@StartEndGuidelinesConstraint.constrain(constrainScope = constrainScope)
}
