/*
 * Constraint block that places an element under the given text reference, aligned to its start and
 * 8dp below its bottom edge.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MembershipDetailSpaceCardName(private val textSpaceName: ConstrainedLayoutReference):Function1<ConstrainScope,Unit>{
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.start.linkTo(this.textSpaceName.start)
    constrainScope.top.linkTo(this.textSpaceName.bottom, 8.dp)
    // The fixed 16 by 16 dp size means the element does not grow with its content.
    constrainScope.width = Dimension.value(16.dp)
    constrainScope.height = Dimension.value(16.dp)
  }
}
