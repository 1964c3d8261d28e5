/*
 * Click handler that turns the visit's status into a check-in or check-out request: UPCOMING sends
 * CheckIn, and CHECKED_IN sends CheckOut.
 */
package com.solnerio.android.ui.components

import com.solnerio.android.ui.utils.enums.VisitCheckInOutType
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse

internal class CheckInOutClickAction(
    private val corporateVisit: CorporateVisitResponse,
    private val onCheckInOutClicked: (VisitCheckInOutType) -> Unit
): () -> Unit{
    override fun invoke() {
        // Any other status, including null, matches no branch, so the click does nothing.
        when(corporateVisit.visitStatus){
            "UPCOMING" -> onCheckInOutClicked(VisitCheckInOutType.CheckIn)
            "CHECKED_IN" -> onCheckInOutClicked(VisitCheckInOutType.CheckOut)
        }
    }

}
