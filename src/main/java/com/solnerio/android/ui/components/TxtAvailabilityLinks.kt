/*
 * Places a fixed-height element 8dp below txtAvailability and anchors it 16dp above the parent's
 * bottom. Its width spans the parent minus 16dp on each side.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * links for txtAvailability const layout
 *
 */
class TxtAvailabilityLinks(private val txtAvailability: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 16.dp)
        constrainAs.top.linkTo(txtAvailability.bottom, margin = 8.dp)
        // Linking both top and bottom sets only the element's vertical position; its height comes
        // from the 36dp value below. If the gap between the links is larger than that, the default
        // bias centers the element within it.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin = 16.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 16.dp)
        constrainAs.width = Dimension.fillToConstraints
        // Width and height are set after all the links, so the full set of constraints is in place
        // when the layout is solved.
        constrainAs.height = Dimension.value(36.dp)
    }
}
