/*
 * Positions a 44 by 16 dp element 8 dp after the end of the referenced element, centred vertically
 * on it.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextSpaceTypeEndConstraint(
    private val textSpaceType: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Unlike TextSpaceTypeStartConstraint, which places its element below the anchor, this places
     * it beside the anchor. With a 16 dp anchor the heights match, so the top and bottom edges
     * line up exactly.
     */
    override fun invoke(constrainAs: ConstrainScope) {

        constrainAs.start.linkTo(textSpaceType.end, 8.dp)
        constrainAs.top.linkTo(textSpaceType.top)
        constrainAs.bottom.linkTo(textSpaceType.bottom)
        constrainAs.width = Dimension.value(44.dp)
        constrainAs.height = Dimension.value(16.dp)
    }
}
