/*
 * Places an element 16 dp below textMembershipName and aligns it with that reference's start; with
 * no end or width set, the element keeps its own size.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MembershipsPersonalCardLabelConstraint(
    private val textMembershipName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        start.linkTo(textMembershipName.start)
        top.linkTo(textMembershipName.bottom, margin = 16.dp)
    }
}
