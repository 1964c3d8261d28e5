/*
 * Places one fixed 42 by 10 dp shimmer box in a ConstraintLayout between two given references,
 * applied through constrainAs as a function value.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceMediumShimmerBox11Constraint(
    private val textDayPassPrice: ConstrainedLayoutReference,
    private val spaceImageRight: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            with(scope) {
                
                        start.linkTo(textDayPassPrice.start)
                        // With its bottom at textDayPassPrice's top and its top at
                        // spaceImageRight's top, the box centers in that gap; a gap from y 0 to 30
                        // dp puts it at 10..20.
                        bottom.linkTo(textDayPassPrice.top)
                        top.linkTo(spaceImageRight.top)
                        width = Dimension.value(42.dp)
                        height = Dimension.value(10.dp)
                    
            }
        }
    }
}
