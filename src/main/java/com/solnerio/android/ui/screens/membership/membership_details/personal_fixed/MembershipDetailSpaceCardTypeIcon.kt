/*
 * Constraint block that places an element 8dp after the given reference's end edge.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MembershipDetailSpaceCardTypeIcon(val textSpaceTypeIcon: ConstrainedLayoutReference):Function1<ConstrainScope, Unit>{
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.start.linkTo(this.textSpaceTypeIcon.end, 8.dp)
    // The top follows the parent rather than the reference, so the vertical position does not
    // depend on the reference.
    constrainScope.top.linkTo(constrainScope.parent.top, 12.dp)
  }
}
