/*
 * Wraps a cancel callback and the visit it acts on into one no-argument click handler.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse

internal class CancelClickAction(
    private val onCancelClicked: (CorporateVisitResponse) -> Unit,
    private val corporateVisit: CorporateVisitResponse
) : () -> Unit {
    override fun invoke() {
        onCancelClicked(corporateVisit)
    }
}
