/*
 * Builds the constraints for one composable as a function object that is applied to a
 * ConstrainScope. Start and end are pinned to the parent with 16 dp margins, and the width
 * stretches between them. The top follows the parent or textCoworking, depending on the summary's
 * coupon details.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO

class BookingSummaryTopConstraints(private val dayPassSummary: DayPassSummaryDTO,
                                   private val textCoworking : ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            val margin = 16f

            start.linkTo(parent.start, margin = margin.dp)
            // When couponDetails is null, the top attaches to parent.top; any non-null value moves
            // it 16 dp below textCoworking.
            top.linkTo(if (dayPassSummary.couponDetails == null) parent.top else textCoworking.bottom, margin = margin.dp)
            end.linkTo(parent.end, margin = margin.dp)

            width = Dimension.fillToConstraints
        }
    }
}
