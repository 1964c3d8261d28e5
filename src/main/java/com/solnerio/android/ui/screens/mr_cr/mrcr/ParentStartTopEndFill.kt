/*
 * Single shared constraint block that pins an element to the parent's top and fills the width
 * between 16 dp start and end margins.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ParentStartTopEndFill : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 16.dp)
        // The top has no margin, so the element starts right at the parent's top edge.
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end, margin = 16.dp)
        scope.width = Dimension.fillToConstraints
    }
}
