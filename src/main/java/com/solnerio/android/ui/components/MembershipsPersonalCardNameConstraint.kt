/*
 * Keeps an element on the same row as textMembershipName by pinning its top and bottom to it, and
 * ends it 16 dp before the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class MembershipsPersonalCardNameConstraint(
    private val textMembershipName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        top.linkTo(textMembershipName.top)
        end.linkTo(parent.end, margin = 16.dp)
        bottom.linkTo(textMembershipName.bottom)
        width = Dimension.fillToConstraints
    }
}
