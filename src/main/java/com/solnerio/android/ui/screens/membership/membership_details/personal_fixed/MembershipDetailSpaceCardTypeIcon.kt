package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Sits 8 dp after textSpaceTypeIcon's end, top 12 dp below parent, matching the 12 dp card inset.
 */
internal class MembershipDetailSpaceCardTypeIcon(val textSpaceTypeIcon: ConstrainedLayoutReference):Function1<ConstrainScope, Unit>{
  override fun invoke(constrainScope: ConstrainScope) {
    val start = constrainScope.start
    val end = this.textSpaceTypeIcon.end
    val margin = 8.dp
    start.linkTo(end, margin)
    val top = constrainScope.top
    val parentTop = constrainScope.parent.top
    val topMargin = 12.dp
    top.linkTo(parentTop, topMargin)
  }
}
