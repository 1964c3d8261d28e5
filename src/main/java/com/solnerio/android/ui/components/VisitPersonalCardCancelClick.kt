/*
 * Binds one visit to the cancel callback, so a no-argument click handler can report which visit
 * the user chose to cancel.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.response_model.booking.personal.UserVisitsBookingsResponse

class VisitPersonalCardCancelClick(
    private val onCancelVisitClicked: (UserVisitsBookingsResponse) -> Unit,
    private val userVisit: UserVisitsBookingsResponse
) : () -> Unit {
    override fun invoke() {
        onCancelVisitClicked(userVisit)
    }
}
