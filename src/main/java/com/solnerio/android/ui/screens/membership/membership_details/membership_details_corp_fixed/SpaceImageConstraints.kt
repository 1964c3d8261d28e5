/*
 * Constraint block that starts an element 12dp after spaceImageTop and aligns its top with that
 * reference's top. It has no bottom or end link, so it keeps its own measured size.
 */
package com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SpaceImageConstraints(
    private val spaceImageTop: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(spaceImageTop.end, margin = 12.dp)
        constrainAs.top.linkTo(spaceImageTop.top)
    }
}
