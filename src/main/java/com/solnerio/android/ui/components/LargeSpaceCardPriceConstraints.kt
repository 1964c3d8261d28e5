/*
 * Places a fixed 31 by 12 dp element 8 dp after the end of textDayPassPrice and aligns it to that
 * element's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LargeSpaceCardPriceConstraints(
    private val textDayPassPrice: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) = with(constraints) {
        start.linkTo(
            anchor = textDayPassPrice.end,
            margin = 8.dp
        )
        // Aligning bottoms rather than tops keeps both elements on one bottom line, even if
        // textDayPassPrice is taller than 12 dp.
        bottom.linkTo(anchor = textDayPassPrice.bottom)
        width = Dimension.value(31.dp)
        height = Dimension.value(12.dp)
    }
}
