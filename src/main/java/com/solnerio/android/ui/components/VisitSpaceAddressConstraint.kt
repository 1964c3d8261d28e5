/*
 * Supplies a constraint block that fixes an element at 11dp by 11dp, 6dp below textSpaceAddress
 * and 4dp in from iconLocation's start.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class VisitSpaceAddressConstraint(
    private val iconLocation: ConstrainedLayoutReference,
    private val textSpaceAddress: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(iconLocation.start, margin = 4.dp)
        constrainScope.top.linkTo(textSpaceAddress.bottom, margin = 6.dp)
        // Width and height are both fixed values, so the element keeps the same size whatever it
        // contains.
        constrainScope.width = Dimension.value(11.dp)
        constrainScope.height = Dimension.value(11.dp)
    }

}
