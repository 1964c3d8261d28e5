/*
 * Places a widget directly right of the referenced element with tops aligned, and stretches it to
 * 16dp short of the parent's end; it fits anywhere a ConstrainScope block is expected.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CorporateMrCrVisitCardIconLocationConstraint(
    private val iconLocation: ConstrainedLayoutReference,
): Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {

            start.linkTo(iconLocation.end, margin = 0.dp)
            top.linkTo(iconLocation.top, margin = 0.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // fillToConstraints makes the width span from the start link to the end link, so the
            // 16dp end margin is what limits it.
            width = Dimension.fillToConstraints
        }
    }
}
