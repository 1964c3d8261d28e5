/*
 * Places one fixed 48 by 10 dp shimmer box in a ConstraintLayout beside a given reference, applied
 * through constrainAs as a plain function value.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceMediumShimmerBox10Constraint(
    private val clockIcon: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            with(scope) {
                
                        // Linking both top and bottom to clockIcon centers the box vertically on
                        // it; a clockIcon spanning y 20..40 dp puts this 10 dp box at 25..35.
                        start.linkTo(clockIcon.end, margin = 8.dp)
                        top.linkTo(clockIcon.top)
                        bottom.linkTo(clockIcon.bottom)
                        width = Dimension.value(48.dp)
                        height = Dimension.value(10.dp)
                    
            }
        }
    }
}
