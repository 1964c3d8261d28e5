/*
 * Places a fixed 273 by 12 dp element 6 dp after the end of locationImage and shares that
 * reference's top edge, so the two form one row. Horizontal placement follows locationImage alone.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LargeSpaceCardLocationConstraints(
    private val locationImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) = with(constraints) {
        start.linkTo(
            anchor = locationImage.end,
            margin = 6.dp
        )
        top.linkTo(locationImage.top)
        width = Dimension.value(273.dp)
        height = Dimension.value(12.dp)
    }
}
