/*
 * Constraint block for a 115 by 10 dp bar aligned to the given reference's start and 4 dp below
 * it; the shimmer card uses it for the phone placeholder under the designation bar.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DesignationCardSubtitleConstraints(
    private val textDesignation: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(textDesignation.start)
        top.linkTo(anchor = textDesignation.bottom, margin = 4.dp)
        width = Dimension.value(115.dp)
        height = Dimension.value(10.dp)
    }
}
