/*
 * Constraint block that sets an element 8dp after the referenced membership-type text, with top
 * and bottom tied to that text's top and bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TeamVisitCardMembershipTypeConstraints(private val textMembershipType: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(textMembershipType.end, margin = 8.dp)
            // With both vertical edges linked and no bias given, the element is centered on the
            // text's height. For example, a 12dp element beside a 20dp text sits 4dp down from
            // that text's top.
            top.linkTo(textMembershipType.top)
            bottom.linkTo(textMembershipType.bottom)
        }
    }
}
