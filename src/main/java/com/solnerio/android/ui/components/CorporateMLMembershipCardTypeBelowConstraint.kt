/*
 * Places an element 16dp below textMembershipTypeMultiLocation, aligned with its start edge. With
 * no end or width rule, the element keeps its measured width.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CorporateMLMembershipCardTypeBelowConstraint(
    private val textMembershipTypeMultiLocation: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(textMembershipTypeMultiLocation.start)
        constrainAs.top.linkTo(textMembershipTypeMultiLocation.bottom, margin = 16.dp)
    }
}
