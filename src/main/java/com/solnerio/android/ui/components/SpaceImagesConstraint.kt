/*
 * Builds the constraint for a fixed 192 by 16 dp bar at the start guideline, 14 dp below the
 * spaceImages reference; the card content applies it to its spaceName box.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

private fun SpaceImagesConstraint.constrain(
    constrainScope: ConstrainScope
) = with(constrainScope) {
    start.linkTo(startGuideline)
    top.linkTo(spaceImages.bottom, margin = 14.dp)
    width = Dimension.value(192.dp)
    height = Dimension.value(16.dp)
}

internal class SpaceImagesConstraint(
    val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    val spaceImages: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainScope: ConstrainScope
    ) = this@SpaceImagesConstraint.constrain(constrainScope = constrainScope)
}
