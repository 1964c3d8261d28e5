/*
 * Stretches the element across the parent with 16 dp side margins, between 16 dp below the
 * referenced text and 16 dp above the parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainFillWidth(
    private val textSpaceType: ConstrainedLayoutReference
) : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(textSpaceType.bottom, margin = 16.dp)
        scope.start.linkTo(scope.parent.start, margin = 16.dp)
        scope.end.linkTo(scope.parent.end, margin = 16.dp)
        scope.bottom.linkTo(scope.parent.bottom, margin = 16.dp)
        // The width becomes the span between the start and end links, so a 360 dp parent gives 360
        // − 16 − 16 = 328 dp. The height is not set, so the element keeps its own height and is
        // centred between its top and bottom links.
        scope.width = Dimension.fillToConstraints
    }
}
