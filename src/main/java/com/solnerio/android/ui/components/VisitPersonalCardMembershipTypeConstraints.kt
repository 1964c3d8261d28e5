/*
 * Puts the membership-type value 8dp right of its label and centres it vertically on the label by
 * linking both its top and bottom to it.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class VisitPersonalCardMembershipTypeConstraints(
    private val textMembershipType: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(textMembershipType.end, 8.dp)
            top.linkTo(textMembershipType.top)
            bottom.linkTo(textMembershipType.bottom)
        }
    }
}
