/*
 * Sets a fixed 70 by 16dp element 8dp after the membership type text, centred vertically on it
 * through linked top and bottom edges.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TextMembershipTypeConstraints(private val textMembershipType: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(textMembershipType.end, margin = 8.dp)
            // Example: against a 16dp text the offsets are (16 - 16) / 2 = 0, so the edges line
            // up.
            top.linkTo(textMembershipType.top)
            bottom.linkTo(textMembershipType.bottom)
            width = Dimension.value(70.dp)
            height = Dimension.value(16.dp)
        }
    }
}
