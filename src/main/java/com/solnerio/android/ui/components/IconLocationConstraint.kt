/*
 * Puts a 120 by 10 dp element 7 dp after the referenced element's end, vertically centred on it.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class IconLocationConstraint(
    private val iconLocation: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Linking top and bottom to the anchor's top and bottom centres this element vertically. For
     * example, with a 20 dp tall anchor the 10 dp box sits 5 dp from each edge.
     */
    override fun invoke(constrainAs: ConstrainScope) {

        constrainAs.start.linkTo(iconLocation.end, 7.dp)
        constrainAs.top.linkTo(iconLocation.top)
        constrainAs.bottom.linkTo(iconLocation.bottom)
        constrainAs.width = Dimension.value(120.dp)
        constrainAs.height = Dimension.value(10.dp)
    }
}
