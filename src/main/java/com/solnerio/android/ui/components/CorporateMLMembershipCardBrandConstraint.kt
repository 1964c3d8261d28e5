/*
 * Places an element 16dp below imgBrand, inset 16dp from both parent edges. An instance stands in
 * for a ConstrainScope lambda in a constrainAs call.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CorporateMLMembershipCardBrandConstraint(
    private val imgBrand: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 16.dp)
        constrainAs.top.linkTo(imgBrand.bottom, margin = 16.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 16.dp)
        // The width fills the span between the two 16dp margins, so it shrinks as the parent
        // narrows.
        constrainAs.width = Dimension.fillToConstraints
    }
}
