/*
 * Serves as a function value taking one RazorpayTransaction; its five vals are set once at
 * construction and never change, so every call reuses the same view models, text, bundle summary
 * and navigation controller.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_detail_summary

import androidx.navigation.NavController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.data.pojo.other.RazorpayTransaction
import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.BundleSummaryDTO

// Forwards a Razorpay transaction result, together with the captured screen state, to the summary screen handler.
class ExternalSyntheticLambda6(
    val viewModel: BundleDetailSummaryViewModel,
    val appNavigationViewModel: AppNavigationViewModel,
    val text: String,
    val bundleSummary: BundleSummaryDTO,
    val navController: NavController
) : (RazorpayTransaction) -> Any? {

    /**
     * Returns the handler's result unchanged, typed Any? to match the declared function type.
     */
    override fun invoke(transaction: RazorpayTransaction): Any? {
        return onRazorpayTransaction(viewModel, appNavigationViewModel, text, bundleSummary, navController, transaction)
    }
}
