/*
 * A constraint block that places an element directly below txtAvailability, stretched between the
 * parent's start and end and pinned to the parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DeskOfferCardAvailabilityConstraints(
    private val txtAvailability: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(parent.start)
        top.linkTo(txtAvailability.bottom, margin = 8.dp)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom, margin = 12.dp)
        // Unlike plain wrapContent, preferredWrapContent lets the height shrink to fit between the
        // two vertical links.
        height = Dimension.preferredWrapContent
    }
}
