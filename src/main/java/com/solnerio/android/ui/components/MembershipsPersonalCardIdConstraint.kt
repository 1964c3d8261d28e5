/*
 * Positions an element in a Compose ConstraintLayout: it starts where textSpaceType starts, ends 8
 * dp before rightGuideline, and sits 16 dp below membershipId.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class MembershipsPersonalCardIdConstraint(
    private val textSpaceType: ConstrainedLayoutReference,
    private val rightGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val membershipId: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        start.linkTo(textSpaceType.start)
        end.linkTo(rightGuideline, margin = 8.dp)
        top.linkTo(membershipId.bottom, margin = 16.dp)
        // Width spans exactly the space between the start link and the guideline margin, not the
        // content's own width.
        width = Dimension.fillToConstraints
    }
}
