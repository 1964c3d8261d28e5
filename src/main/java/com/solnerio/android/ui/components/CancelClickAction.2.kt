/*
 * Zero-argument click handler that passes the visit it was built with to the cancel callback each
 * time it is invoked.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse

internal class CancelClickAction(
    private val onCancelClicked: (CorporateVisitResponse) -> Unit,
    private val corporateVisit: CorporateVisitResponse
): () -> Unit{
    override fun invoke() {
        onCancelClicked(corporateVisit)
    }

}
