/*
 * Turns a click into a check-in or check-out request by reading the bound visit's status at the
 * moment of the click.
 */
package com.solnerio.android.ui.components

import com.solnerio.android.ui.utils.enums.VisitCheckInOutType
import com.solnerio.android.ui.utils.enums.VisitStatusType
import com.solnerio.data.pojo.response_model.booking.personal.UserVisitsBookingsResponse

class VisitPersonalCardCheckInOutClick(
    private val onCheckInOutClicked: (VisitCheckInOutType) -> Unit,
    private val userVisit: UserVisitsBookingsResponse
) : () -> Unit {
    override fun invoke() {
        onCheckInOutClicked(
            if (userVisit.visitStatus == VisitStatusType.UPCOMING.ordinal) {
                VisitCheckInOutType.CheckIn
            } else {
                VisitCheckInOutType.CheckOut
            }
        )
    }
}
