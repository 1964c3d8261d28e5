/*
 * Places an element 16 dp below the membership text at its start edge, as a ConstraintLayout
 * constrain block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TextMembershipBelowConstraint constructor(private val textMembership: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(textMembership.start)
            // No width or height is set, so the element keeps the default wrap-content sizing.
            top.linkTo(textMembership.bottom, margin = 16.dp)
        }
    }
}
