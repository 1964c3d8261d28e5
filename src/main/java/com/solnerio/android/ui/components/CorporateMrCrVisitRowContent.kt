/*
 * Fills a horizontal lazy list with one corporate visit's info items in a fixed order: booking id,
 * date, check-in time, then duration. This gives four items for a CHECKED_IN visit and three for
 * any other.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse

internal class CorporateMrCrVisitRowContent(
    private val corporateVisit: CorporateVisitResponse
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        // Each label is built from the visit and then invoked with the item's own scope.
        lazyRow.item { BookingIdLabel(corporateVisit)(this) }

        lazyRow.item { VisitDateLabel(corporateVisit)(this) }

        // Only shown while the visit is checked in
        if (corporateVisit.visitStatus == "CHECKED_IN") {
            lazyRow.item { CheckInTimeLabel(corporateVisit)(this) }
        }

        lazyRow.item { VisitDurationItem(corporateVisit)(this) }
    }
}
