/*
 * Constraint block for a fixed 13dp by 13dp element that sits 8dp below spaceAddress and shares
 * locationIcon's start edge.
 */
package com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SpaceAddressConstraints(
    private val locationIcon: ConstrainedLayoutReference,
    private val spaceAddress: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(locationIcon.start)
        // Only the top edge is linked vertically, so the element hangs below spaceAddress instead
        // of being centered between two anchors.
        constrainAs.top.linkTo(spaceAddress.bottom, margin = 8.dp)
        constrainAs.width =
            Dimension.value(13.dp)
        constrainAs.height =
            Dimension.value(13.dp)
    }
}
