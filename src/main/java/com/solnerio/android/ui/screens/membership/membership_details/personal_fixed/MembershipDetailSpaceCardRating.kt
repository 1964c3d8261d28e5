/*
 * Constraint block that places an element 12dp after the image reference and 8dp below the rating
 * reference.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MembershipDetailSpaceCardRating(
  private val spaceImageTop: ConstrainedLayoutReference,
  private val ratingCard: ConstrainedLayoutReference
  ) : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.start.linkTo(this.spaceImageTop.end, 12.dp)
    constrainScope.top.linkTo(this.ratingCard.bottom, 8.dp)
    constrainScope.end.linkTo(constrainScope.parent.end, 8.dp)
    // fillToConstraints stretches the width between both horizontal links, from 12dp after the
    // image reference to 8dp before the parent's end.
    constrainScope.width = Dimension.fillToConstraints }
}
