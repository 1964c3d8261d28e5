package com.solnerio.android.ui.screens.membership.brand_bundle.featured_brand_detail_summary

import androidx.navigation.NavController

import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.data.pojo.other.RazorpayTransaction
import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.BundleSummaryDTO

/**
 * Callback for a Razorpay transaction result. It passes the transaction, together with the
 * captured screen state, on to [handleRazorpayTransaction].
 * */
class RazorpayTransactionHandler(
    private val dto: BundleSummaryDTO,
    private val model: BrandDetailSummaryViewModel,
    private val appNavigationModel: AppNavigationViewModel,
    private val title: String,
    private val controller: NavController
) : (RazorpayTransaction) -> Unit {
    /**
     * Values are captured at construction, so a later result is handled with the dto, title and
     * controller held when this handler was created, not current screen state.
     */
    override fun invoke(transaction: RazorpayTransaction) {
        handleRazorpayTransaction(dto, model, appNavigationModel, title, controller, transaction)
    }
}
