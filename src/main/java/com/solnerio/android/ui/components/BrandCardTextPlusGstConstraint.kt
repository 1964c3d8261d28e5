/*
 * Compose ConstraintLayout block that stacks an element 16dp under the textPlusGst reference,
 * inset 16dp from each parent edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BrandCardTextPlusGstConstraint(
    private val textPlusGst: ConstrainedLayoutReference
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 16.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 16.dp)
        constrainAs.top.linkTo(textPlusGst.bottom, margin = 16.dp)
        // Width stretches between the start and end links, giving the parent width minus 32dp, for
        // example 328dp inside a 360dp parent.
        constrainAs.width = Dimension.fillToConstraints
    }
}
