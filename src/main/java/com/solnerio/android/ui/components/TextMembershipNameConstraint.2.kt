/*
 * Constraint block that stacks an element 16dp under the membership name text on the same start
 * edge, so the two stay left-aligned as a column.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TextMembershipNameConstraint(
    private val textMembershipName: ConstrainedLayoutReference
): (ConstrainScope) -> Unit
{
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(textMembershipName.start)
            top.linkTo(textMembershipName.bottom, margin = 16.dp)
        }
    }

}
