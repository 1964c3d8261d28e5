/*
 * Forwards the apply flag and GST id to the view model's gstOperation, adding the transaction id
 * from the navigation data.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr.summary

import com.solnerio.android.ui.navigation.pojo.MrCrSummaryNav

class GstOperationAction(
    private val viewModel: MrCrSummaryViewModel,
    private val data: MrCrSummaryNav,
) : (Boolean, String) -> Unit {
    override fun invoke(apply: Boolean, gstId: String) {
        viewModel.gstOperation(apply, data.transactionId, gstId)
    }
}
