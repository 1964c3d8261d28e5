/*
 * Compose ConstraintLayout block that places an element directly under the tnc reference, with no
 * margins on any linked edge.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BrandCardTncConstraint(
    private val tnc: ConstrainedLayoutReference
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(tnc.bottom)
        // With no margins on either side, fillToConstraints gives the element exactly the parent's
        // width.
        constrainAs.width = Dimension.fillToConstraints
    }
}
