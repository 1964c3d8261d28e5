/*
 * Places a composable 13dp below the membership name text and aligns it with the name's start. Its
 * width stretches to 16dp short of the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class MembershipNameConstraints(
    private val textMembershipName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(textMembershipName.start)
        constrainAs.top.linkTo(textMembershipName.bottom, margin = 13.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 16.dp)
        // The width is derived from the start and end links, not from the content.
        constrainAs.width = Dimension.fillToConstraints
    }
}
