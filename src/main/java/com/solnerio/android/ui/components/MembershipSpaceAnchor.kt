/*
 * Places a fixed 140 by 12 dp element 8 dp after a reference's end with tops aligned; only start
 * and top are linked, so its vertical position follows the reference's top edge alone.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class MembershipSpaceAnchor(
    private val spaceImage: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(spaceImage.end, margin = 8.dp)
        constrainAs.top.linkTo(spaceImage.top)
        constrainAs.width = Dimension.value(140.dp)
        constrainAs.height = Dimension.value(12.dp)
    }
}
