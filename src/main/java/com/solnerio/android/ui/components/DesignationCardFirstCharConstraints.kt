/*
 * Constraint block for an 88 by 14 dp bar at the parent's top, starting 8 dp after the given
 * reference; the shimmer card uses it for the name placeholder beside the round image.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DesignationCardFirstCharConstraints(
    private val nameFirstChar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(anchor = nameFirstChar.end, margin = 8.dp)
        top.linkTo(parent.top)
        width = Dimension.value(88.dp)
        height = Dimension.value(14.dp)
    }
}
