/*
 * Places the element 15dp to the right of the right space image, with their bottom edges aligned,
 * and takes its width from the constraints.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceImageRightConstraint(private val spaceImageRight: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(spaceImageRight.end, 15.dp)
            bottom.linkTo(spaceImageRight.bottom)
            // SeatFromConstraint applies these same three settings when its pass list is empty.
            width = Dimension.fillToConstraints
        }
    }
}
