/*
 * Constraint block that places an element 8dp below badgeSpaceType, starts it 12dp after
 * spaceImageTop and ends it 8dp before the parent's end.
 */
package com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SpaceTypeBadgeConstraints(
    private val spaceImageTop: ConstrainedLayoutReference,
    private val badgeSpaceType: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(spaceImageTop.end, margin = 12.dp)
        constrainAs.top.linkTo(badgeSpaceType.bottom, margin = 8.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 8.dp)
        // The width spans from spaceImageTop's end plus 12dp to the parent's end minus 8dp. For
        // example, with that end at 100dp in a 360dp parent, the width is 240dp.
        constrainAs.width = Dimension.fillToConstraints
    }
}
