/*
 * Places a 12dp bar under textDescription1. It runs from that item's start edge to 16dp before the
 * parent's end, sits 5dp below the item and stays 16dp above the parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CouponShimmerBelowDescriptionConstraints(private val textDescription1: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val parent = constrainAs.parent
        constrainAs.start.linkTo(this.textDescription1.start)
        constrainAs.end.linkTo(parent.end, 16.dp)
        constrainAs.top.linkTo(this.textDescription1.bottom, 5.dp)
        constrainAs.bottom.linkTo(parent.bottom, 16.dp)
        // Width fills the space between the linked edges. For example, a 300dp parent with
        // textDescription1 starting at 16dp gives 300 − 16 − 16 = 268dp.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.value(12.dp)
    }
}
