/*
 * Places a fixed 16 by 16 dp element 5 dp below a reference's bottom edge, start-aligned with it;
 * nothing constrains its end or bottom, so only those two links position it.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class MembershipIconTrailingAnchor(
    private val iconLocation: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(iconLocation.start)
        constrainAs.top.linkTo(iconLocation.bottom, margin = 5.dp)
        constrainAs.width = Dimension.value(16.dp)
        constrainAs.height = Dimension.value(16.dp)
    }
}
