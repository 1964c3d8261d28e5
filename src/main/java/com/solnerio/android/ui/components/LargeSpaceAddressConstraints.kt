/*
 * Constraint block that stretches the element between two vertical guidelines passed in by the
 * caller, 16dp below spaceAddress's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class LargeSpaceAddressConstraints(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val spaceAddress: ConstrainedLayoutReference,
    private val endGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(startGuideline)
            top.linkTo(spaceAddress.bottom, margin = 16.dp)
            end.linkTo(endGuideline)
            // The width equals the distance between startGuideline and endGuideline. For example,
            // guidelines at 16dp and 344dp give a width of 328dp.
            width = Dimension.fillToConstraints
        }
    }
}
