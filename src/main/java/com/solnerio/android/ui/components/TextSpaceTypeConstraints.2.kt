/*
 * Places an element 16 dp below textSpaceType and stretches it between the parent's start and end,
 * with 16 dp margins on those sides.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class TextSpaceTypeConstraints(
    private val textSpaceType: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(layoutReference: ConstrainScope) {
        with (layoutReference) {
            top.linkTo(textSpaceType.bottom, margin = 16.dp)
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // Linking the bottom as well bounds the element between the reference above and the
            // parent's bottom edge, 16 dp inset.
            bottom.linkTo(parent.bottom, margin = 16.dp)
            width = Dimension.fillToConstraints
        }
    }
}
