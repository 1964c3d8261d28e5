/*
 * Constraint block that places an element 12dp after the given reference's end edge with its top
 * aligned to that reference's top; size is left unconstrained.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MembershipDetailSpaceCardImageEnd(private val spaceImageTop: ConstrainedLayoutReference):Function1<ConstrainScope,Unit>{
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.start.linkTo(this.spaceImageTop.end, 12.dp)
    constrainScope.top.linkTo(this.spaceImageTop.top)
  }
}
