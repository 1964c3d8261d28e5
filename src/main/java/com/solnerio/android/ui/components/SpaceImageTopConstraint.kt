/*
 * Gives the element a fixed 36 by 38dp box, 12dp in from the parent's start and below the
 * referenced top space image.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceImageTopConstraint(private val spaceImageTop: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(parent.start, 12.dp)
            top.linkTo(spaceImageTop.bottom, 8.dp)
            // Linking top and bottom centres the 38dp height between 8dp under spaceImageTop and
            // 12dp above the parent's bottom; only the start link differs from
            // SpaceImageLeftConstraint.
            bottom.linkTo(parent.bottom, 12.dp)
            width = Dimension.value(36.dp)
            height = Dimension.value(38.dp)
        }
    }
}
