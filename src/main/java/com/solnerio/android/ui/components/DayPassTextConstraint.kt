/*
 * Chooses one of two placements depending on whether the pass list has entries: beside the
 * day-pass text on the same row, or stacked above the monthly seat price.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.solnerio.data.pojo.response_model.similar_space.Pass

internal class DayPassTextConstraint(
    private val passes: List<Pass>,
    private val textDayPass: ConstrainedLayoutReference,
    private val textSeatPriceMonthly: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            // With passes, it sits 24dp after textDayPass and is centred vertically on it because
            // both top and bottom are linked; an empty list falls back to the monthly price.
            if (passes.isNotEmpty()) {
                start.linkTo(textDayPass.end, 24.dp)
                top.linkTo(textDayPass.top)
                bottom.linkTo(textDayPass.bottom)
            } else {
                start.linkTo(textSeatPriceMonthly.start)
                bottom.linkTo(textSeatPriceMonthly.top)
            }
        }
    }
}
