/*
 * Places an element 16dp below textMembershipName, aligned with textMembershipName's start edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TeamMembershipConstraint constructor(
    private val textMembershipName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(textMembershipName.start)
            // Only start and top are linked, so the element keeps its content size and its end is
            // not bounded by the parent.
            top.linkTo(textMembershipName.bottom, margin = 16.dp)
        }
    }
}
