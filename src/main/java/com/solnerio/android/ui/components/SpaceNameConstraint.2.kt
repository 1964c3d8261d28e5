/*
 * Builds the constraint for a 24 by 24 dp square at the start guideline, 10 dp below the spaceName
 * reference; the card content applies it to its spaceType box.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

private fun SpaceNameConstraint.constrain(
    constrainScope: ConstrainScope
) = with(constrainScope) {
    start.linkTo(startGuideline)
    top.linkTo(spaceName.bottom, margin = 10.dp)
    width = Dimension.value(24.dp)
    height = Dimension.value(24.dp)
}

internal class SpaceNameConstraint(
    val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    val spaceName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainScope: ConstrainScope
    ) = this@SpaceNameConstraint.constrain(constrainScope = constrainScope)
}
