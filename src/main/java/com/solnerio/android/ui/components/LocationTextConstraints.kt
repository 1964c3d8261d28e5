/*
 * Places a fixed 273 by 12 dp box on the given ConstrainScope, 6 dp past the end of locationImage
 * and level with its top edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LocationTextConstraints(
    private val locationImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) =
        constrainScope.run {
            start.linkTo(locationImage.end, margin = 6.dp)
            top.linkTo(locationImage.top)
            // A fixed value, so the box keeps this width whatever is drawn in it.
            width = Dimension.value(273.dp)
            height = Dimension.value(12.dp)
        }
}
