/*
 * Supplies a Compose ConstraintLayout constraint block that puts an element to the right of
 * iconLocation, aligns their tops, and stretches the element to 16dp short of the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class VisitIconConstraint(
    private val iconLocation: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(iconLocation.end)
        constrainScope.top.linkTo(iconLocation.top)
        constrainScope.end.linkTo(constrainScope.parent.end, margin = 16.dp)
        // With fillToConstraints, the width is the span from iconLocation's end to the parent end
        // minus 16dp, so long content is limited to that span.
        constrainScope.width = Dimension.fillToConstraints
    }

}
