/*
 * Stateless single instance that pins an element to the parent's start and top, 12dp in from each.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object MembershipDetailSpaceCardStartTop:Function1<ConstrainScope,Unit> {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.start.linkTo(constrainScope.parent.start, 12.dp)
    constrainScope.top.linkTo(constrainScope.parent.top, 12.dp)
    // With both top and bottom linked, the element is centred vertically between the parent's
    // edges, keeping 12dp from each.
    constrainScope.bottom.linkTo(constrainScope.parent.bottom, 12.dp) } }
