/*
 * Constraint block that sets a full-width element 8dp below txtAvailability and pins its bottom
 * 12dp above the parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DeskOfferTxtAvailabilityConstraints(
    private val txtAvailability: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(parent.start)
            top.linkTo(txtAvailability.bottom, margin = 8.dp)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom, margin = 12.dp)
            width = Dimension.matchParent
            // Top and bottom are both linked, so preferredWrapContent keeps the content height but
            // lets the constraints shrink it when the gap between them is smaller.
            height = Dimension.preferredWrapContent
        }
    }
}
