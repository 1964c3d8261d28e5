/*
 * Gives the element a fixed 36 by 38dp box, placed 12dp right of spaceImageLeft and below
 * spaceImageTop.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceImageLeftConstraint(
    private val spaceImageLeft: ConstrainedLayoutReference,
    private val spaceImageTop: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(spaceImageLeft.end, 12.dp)
            top.linkTo(spaceImageTop.bottom, 8.dp)
            // Top and bottom are both linked, so the fixed-height box is centred in the space
            // between 8dp under spaceImageTop and 12dp above the parent's bottom.
            bottom.linkTo(parent.bottom, 12.dp)
            width = Dimension.value(36.dp)
            height = Dimension.value(38.dp)
        }
    }
}
