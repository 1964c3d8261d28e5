/*
 * Sizes an element to 49 by 16 dp, start-aligned with textSeatFrom and vertically centred on
 * textDayPassPrice, so its column and row come from different references.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceMediumShimmerSeatFromConstraint (val textSeatFrom: ConstrainedLayoutReference, val textDayPassPrice: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor = textSeatFrom.start)
            // Top and bottom links to the same reference centre the fixed 16 dp height on it.
            top.linkTo(anchor = textDayPassPrice.top)
            bottom.linkTo(anchor = textDayPassPrice.bottom)
            width = Dimension.value(49.dp)
            height = Dimension.value(16.dp)
        }
    }
}
