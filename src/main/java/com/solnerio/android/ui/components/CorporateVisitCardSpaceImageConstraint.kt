/*
 * Places a widget 16dp below the referenced element and spans it across the parent with a 16dp
 * inset on each side.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CorporateVisitCardSpaceImageConstraint(
    private val spaceImage: ConstrainedLayoutReference,
): Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {

            start.linkTo(parent.start, margin = 16.dp)
            top.linkTo(spaceImage.bottom, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // The width is the parent's width minus both 16dp margins; a 360dp parent gives 328dp.
            width = Dimension.fillToConstraints
        }
    }
}
