/*
 * Anchors an element 16dp from the parent end and links its top and bottom to those of
 * textMembershipTypeMultiLocation. With the default bias, it sits vertically centered against that
 * reference.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CorporateMLMembershipCardTypeConstraint(
    private val textMembershipTypeMultiLocation: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(textMembershipTypeMultiLocation.top)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 16.dp)
        constrainAs.bottom.linkTo(textMembershipTypeMultiLocation.bottom)
    }
}
