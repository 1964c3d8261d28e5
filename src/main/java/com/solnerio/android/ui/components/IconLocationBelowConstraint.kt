/*
 * Stacks a fixed 16 by 16 dp element directly below the location reference, start-aligned with a 4
 * dp gap, as a ConstraintLayout constrain block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class IconLocationBelowConstraint constructor(private val iconLocation: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(iconLocation.start)
            // No end or bottom link is set, so the fixed size alone decides how far the element
            // extends right and down.
            top.linkTo(iconLocation.bottom, margin = 4.dp)
            width = Dimension.value(16.dp)
            height = Dimension.value(16.dp)
        }
    }
}
