/*
 * Constraint block that starts an element right at locationIcon's end with no gap, centers it
 * vertically on that icon, and ends it 8dp before the parent's end.
 */
package com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class LocationIconConstraints(
    private val locationIcon: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(locationIcon.end)
        constrainAs.top.linkTo(locationIcon.top)
        constrainAs.bottom.linkTo(locationIcon.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 8.dp)
        // The width fills the gap between the start and end links. For example, with the icon's
        // end at 40dp in a 300dp parent, the width is 252dp.
        constrainAs.width = Dimension.fillToConstraints
    }
}
