/*
 * Positions the second action button under the categories row and picks its horizontal anchor from
 * the visit's status and date. Upcoming visits dated today or later sit 24dp right of the
 * check-in/out button, and all other visits align with the categories row's start.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.ui.utils.enums.VisitStatusType
import com.solnerio.data.pojo.response_model.booking.personal.UserVisitsBookingsResponse
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class VisitPersonalCardCheckInOutConstraints(
    private val userVisit: UserVisitsBookingsResponse,
    private val btnCheckInOut: ConstrainedLayoutReference,
    private val lazyCategories: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            if (userVisit.visitStatus == VisitStatusType.UPCOMING.ordinal) {
                val currentDate = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                // yyyy-MM-dd strings sort in date order
                if (userVisit.visitDate!! >= currentDate) {
                    start.linkTo(btnCheckInOut.end, 24.dp)
                } else {
                    start.linkTo(lazyCategories.start)
                }

            } else start.linkTo(lazyCategories.start)
            top.linkTo(lazyCategories.bottom, 16.dp)
            height = Dimension.value(36.dp)
        }
    }
}
