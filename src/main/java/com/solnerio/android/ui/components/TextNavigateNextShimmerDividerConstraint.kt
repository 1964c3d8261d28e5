/*
 * Places a full-width divider 24 dp below a given reference, which is passed in because the
 * divider's position depends on another element.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TextNavigateNextShimmerDividerConstraint(private val textCaption: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
            scope.start.linkTo(scope.parent.start)
            scope.end.linkTo(scope.parent.end)
            scope.top.linkTo(textCaption.bottom, margin = 24.dp)
        // Because start and end are linked to the parent, fillToConstraints makes the width equal
        // to the parent's width.
        scope.width = Dimension.fillToConstraints
    }
}
