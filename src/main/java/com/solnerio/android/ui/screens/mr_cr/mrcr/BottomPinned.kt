/*
 * Single shared constraint block that anchors an element 50 dp above the parent's bottom edge and
 * fills the width inside 16 dp side margins.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BottomPinned : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 16.dp)
        scope.end.linkTo(scope.parent.end, margin = 16.dp)
        // Only the bottom is linked vertically, so the element's height comes from its own
        // content.
        scope.bottom.linkTo(scope.parent.bottom, margin = 50.dp)
        scope.width = Dimension.fillToConstraints
    }
}
