/*
 * Constrains an offering element to the parent's bottom edge. With no top link it rests at the
 * bottom, and its width fills the space between the parent's sides.
 */
package com.solnerio.android.ui.screens.space.detail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object SpaceOfferingConstraint : (ConstrainScope) -> Unit {
    override fun invoke(spaceOfferingConstraints: ConstrainScope) {
        spaceOfferingConstraints.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
