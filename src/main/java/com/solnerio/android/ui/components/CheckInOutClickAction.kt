/*
 * Wraps a check-in/out callback and one corporate visit into a no-argument click handler that
 * picks the action from the visit's status at click time.
 */
package com.solnerio.android.ui.components

import com.solnerio.android.ui.utils.enums.VisitCheckInOutType
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse

internal class CheckInOutClickAction(
    private val onCheckInOutClicked: (VisitCheckInOutType) -> Unit,
    private val corporateVisit: CorporateVisitResponse
) : () -> Unit {
    override fun invoke() {
        // Only the exact status "UPCOMING" gives CheckIn; any other status, null included, gives
        // CheckOut.
        onCheckInOutClicked(
            if (corporateVisit.visitStatus == "UPCOMING")
                VisitCheckInOutType.CheckIn
            else
                VisitCheckInOutType.CheckOut
        )
    }
}
