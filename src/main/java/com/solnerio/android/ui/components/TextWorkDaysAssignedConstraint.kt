/*
 * Pins a fixed 107 by 12 dp element 8 dp inside the parent's end edge and centers it vertically on
 * the work-days text, as a ConstraintLayout constrain block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextWorkDaysAssignedConstraint constructor(private val textWorkDaysAssigned: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // Horizontal position comes from the parent, not the text, so only the vertical
            // placement follows the text.
            end.linkTo(parent.end, margin = 8.dp)
            top.linkTo(textWorkDaysAssigned.top)
            bottom.linkTo(textWorkDaysAssigned.bottom)
            width = Dimension.value(107.dp)
            height = Dimension.value(12.dp)
        }
    }
}
