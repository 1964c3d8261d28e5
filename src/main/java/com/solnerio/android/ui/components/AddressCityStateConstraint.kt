/*
 * Places an element directly below the city/state reference with a 12 dp gap, stretching it
 * between the parent's start and end edges.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AddressCityStateConstraint(private val textAddressCityState: ConstrainedLayoutReference) :
        (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.top.linkTo(textAddressCityState.bottom, margin = 12.dp)
        constrainScope.end.linkTo(constrainScope.parent.end)
        // fillToConstraints makes the width the span between the linked edges rather than the
        // content width.
        constrainScope.width = Dimension.fillToConstraints
    }
}
