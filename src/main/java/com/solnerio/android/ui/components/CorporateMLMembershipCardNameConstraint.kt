/*
 * Places an element 13dp below textMembershipName, inset 16dp from both parent edges. An instance
 * is passed where a ConstrainScope lambda is expected.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CorporateMLMembershipCardNameConstraint(
    private val textMembershipName: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 16.dp)
        constrainAs.top.linkTo(textMembershipName.bottom, margin = 13.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 16.dp)
        // fillToConstraints makes the width equal the parent width minus 32dp.
        constrainAs.width = Dimension.fillToConstraints
    }
}
