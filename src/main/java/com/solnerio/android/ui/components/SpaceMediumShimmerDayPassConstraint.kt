/*
 * Sizes an element to 51 by 10 dp, 32 dp past the end of textDayPassPrice, and centres it
 * vertically on textDayPass.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceMediumShimmerDayPassConstraint (val textDayPassPrice: ConstrainedLayoutReference, val textDayPass: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor = textDayPassPrice.end, margin = 32.dp)
            // With a fixed height, linking both top and bottom centres the box on textDayPass
            // instead of stretching it.
            top.linkTo(anchor = textDayPass.top)
            bottom.linkTo(anchor = textDayPass.bottom)
            width = Dimension.value(51.dp)
            height = Dimension.value(10.dp)
        }
    }
}
