/*
 * Places a fixed 110 by 12 dp element 7 dp after the location reference and centers it vertically
 * on that reference, as a ConstraintLayout constrain block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class IconLocationEndConstraint constructor(private val iconLocation: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // Start follows the reference's end, so the element shifts sideways whenever the
            // reference's width or position changes.
            start.linkTo(iconLocation.end, margin = 7.dp)
            top.linkTo(iconLocation.top)
            bottom.linkTo(iconLocation.bottom)
            width = Dimension.value(110.dp)
            height = Dimension.value(12.dp)
        }
    }
}
