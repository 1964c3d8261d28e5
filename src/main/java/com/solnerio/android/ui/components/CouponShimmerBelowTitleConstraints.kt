/*
 * Places a 12dp bar under textTitle, from its start edge to 16dp before the parent's end and 12dp
 * below it, with no bottom link.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CouponShimmerBelowTitleConstraints(private val textTitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val parent = constrainAs.parent
        constrainAs.start.linkTo(this.textTitle.start)
        constrainAs.end.linkTo(parent.end, 16.dp)
        constrainAs.top.linkTo(this.textTitle.bottom, 12.dp)
        // Width fills the gap between the linked edges. For example, a 360dp parent with textTitle
        // starting at 16dp gives 360 − 16 − 16 = 328dp.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.value(12.dp)
    }
}
