/*
 * Constraint block for an 85 by 10 dp bar aligned to the given reference's start and 4 dp below
 * it; the shimmer card places the designation bar this way under the name bar.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DesignationCardTitleConstraints(
    private val textName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(textName.start)
        top.linkTo(anchor = textName.bottom, margin = 4.dp)
        width = Dimension.value(85.dp)
        height = Dimension.value(10.dp)
    }
}
