/*
 * Constrains an element to sit 7 dp after a reference's end at a fixed 130 by 10 dp; linking both
 * top and bottom to the reference centers it vertically on that reference.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class MembershipIconAnchor(
    private val iconLocation: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(iconLocation.end, margin = 7.dp)
        constrainAs.top.linkTo(iconLocation.top)
        constrainAs.bottom.linkTo(iconLocation.bottom)
        constrainAs.width = Dimension.value(130.dp)
        constrainAs.height = Dimension.value(10.dp)
    }
}
