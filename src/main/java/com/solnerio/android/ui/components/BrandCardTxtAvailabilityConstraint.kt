/*
 * Compose ConstraintLayout block that places an element 8dp under txtAvailability and pins it to
 * the parent bottom, with 16dp insets at the sides and bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BrandCardTxtAvailabilityConstraint(
    private val txtAvailability: ConstrainedLayoutReference
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 16.dp)
        constrainAs.top.linkTo(txtAvailability.bottom, margin = 8.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 16.dp)
        // Both the top and the bottom are linked, so with the fixed height below, ConstraintLayout
        // centres the element vertically between the two anchors by the default bias.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin = 16.dp)
        constrainAs.width = Dimension.fillToConstraints
        // A fixed 36dp height overrides any stretching between the top and bottom links.
        constrainAs.height = Dimension.value(36.dp)
    }
}
