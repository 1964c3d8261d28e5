/*
 * Places a wide 170 by 14 dp element 16 dp below the referenced element, sharing its start edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextSpaceTypeStartConstraint(
    private val textSpaceType: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * The bottom is not linked, so there is no centring. The top edge sits at the anchor's bottom
     * plus 16 dp, for example at 40 dp for a 24 dp anchor whose top is at 0.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(textSpaceType.start)
        constrainAs.top.linkTo(textSpaceType.bottom, 16.dp)
        constrainAs.width = Dimension.value(170.dp)
        constrainAs.height = Dimension.value(14.dp)
    }
}
