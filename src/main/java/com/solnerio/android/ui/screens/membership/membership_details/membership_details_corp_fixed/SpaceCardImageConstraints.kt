/*
 * A single shared instance with no state that pins an element 12dp in from the parent's start, top
 * and bottom edges. Because both top and bottom are linked, the element is centered vertically
 * within those margins.
 */
package com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object SpaceCardImageConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 12.dp)
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 12.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin = 12.dp)
    }
}
