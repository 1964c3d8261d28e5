/*
 * Places an element 8dp after the membership type text. Linking both its top and bottom to that
 * text's edges centres it vertically on the text.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TextMembershipTypeConstraint(private val textMembershipType: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(textMembershipType.end, 8.dp)
        top.linkTo(textMembershipType.top)
        bottom.linkTo(textMembershipType.bottom)
    }
}
