/*
 * Places a square 16 by 16 dp element 4 dp below the referenced element, aligned to its start.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextSpaceNameConstraint(
    private val textSpaceName: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Equal fixed width and height keep the element square whatever its content. Only the start
     * and top links exist, so it follows the anchor's start edge and bottom.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(textSpaceName.start)
        constrainAs.top.linkTo(textSpaceName.bottom, 4.dp)
        constrainAs.width = Dimension.value(16.dp)
        constrainAs.height = Dimension.value(16.dp)
    }
}
