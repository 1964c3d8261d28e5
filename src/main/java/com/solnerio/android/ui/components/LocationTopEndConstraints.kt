/*
 * Pins a composable to the top edge of the given text reference and 16dp in from the parent's end,
 * so it sits level with that text on the end side.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LocationTopEndConstraints(
    private val textMembershipTypeMultiLocation: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(textMembershipTypeMultiLocation.top)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 16.dp)
    }
}
