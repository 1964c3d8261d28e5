/*
 * Places a composable 16dp below the given text reference and aligns it with that reference's
 * start. No end or width constraint is set, so the composable keeps its own width.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LocationStartBelowConstraints(
    private val textMembershipTypeMultiLocation: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(textMembershipTypeMultiLocation.start)
        constrainAs.top.linkTo(textMembershipTypeMultiLocation.bottom, margin = 16.dp)
    }
}
