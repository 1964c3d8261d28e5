/*
 * Constraint block that lines an element up with the space address's start edge, 8dp below it. No
 * end or width constraint is set, so the element keeps its own width.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SpaceAddressConstraints(private val spaceAddress: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(spaceAddress.start)
            top.linkTo(spaceAddress.bottom, margin = 8.dp)
        }
    }
}
