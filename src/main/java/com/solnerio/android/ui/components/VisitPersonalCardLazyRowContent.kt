/*
 * Fills a lazy row with a visit's detail items in a fixed order: booking id, then date, then
 * check-in time when the status allows it.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import com.solnerio.android.ui.utils.enums.VisitStatusType
import com.solnerio.data.pojo.response_model.booking.personal.UserVisitsBookingsResponse

class VisitPersonalCardLazyRowContent(
    private val userVisit: UserVisitsBookingsResponse
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            // Builds the item object for this visit and invokes it with the item scope, so its
            // content is drawn inside this lazy list item.
            VisitBookingIdItem(userVisit = userVisit)(this)
        }
        scope.item {
            VisitDateItem(userVisit = userVisit)(this)
        }
        // The check-in time is only shown once the visit has been checked in or completed
        if (userVisit.visitStatus == VisitStatusType.COMPLETED.ordinal || userVisit.visitStatus == VisitStatusType.CHECKED_IN.ordinal) {
            scope.item {
                VisitPersonalCardCheckInTimeItem(userVisit = userVisit)
            }
        }
    }
}
