/*
 * Places a fixed 92 by 49 dp element 16 dp below a reference and start-aligned with it, the same
 * links and size the inline membership-name shimmer block declares in NotificationShimmerContent.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class MembershipNameAnchor(
    private val textMembershipName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(textMembershipName.start)
        constrainAs.top.linkTo(textMembershipName.bottom, margin = 16.dp)
        constrainAs.width = Dimension.value(92.dp)
        constrainAs.height = Dimension.value(49.dp)
    }
}
