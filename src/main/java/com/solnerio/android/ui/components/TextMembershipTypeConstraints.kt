/*
 * Pins a child 16dp from the parent's end, as a reusable constraint block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TextMembershipTypeConstraints(private val textMembershipType: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(parent.end, 16.dp)
            // Both vertical links go to one reference, which centres the child on it.
            top.linkTo(textMembershipType.top)
            bottom.linkTo(textMembershipType.bottom)
        }
    }
}
