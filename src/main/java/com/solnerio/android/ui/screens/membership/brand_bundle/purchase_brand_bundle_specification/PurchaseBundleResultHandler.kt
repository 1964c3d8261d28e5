/*
 * Handles the result of a bundle purchase. On success with an id, it opens the bundle summary
 * screen. A 400 error shows the server's message as a toast. A 401 error wipes app data and routes
 * to login. Other errors and states are ignored.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification

import androidx.navigation.NavController
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.membership.brand_bundle_specification.BookBrandBundleResponse
import com.solnerio.data.remote.Result

internal class PurchaseBundleResultHandler(
    private val viewModel: BrandBundleSpecificationViewModel,
    private val navController: NavController
) : (Result<BookBrandBundleResponse>) -> Unit {
    override fun invoke(
        purchaseBundleResponse: Result<BookBrandBundleResponse>
    ) {
        when(purchaseBundleResponse) {
            is Result.Error -> when{
                // A 400 error shows the error's message text directly as a toast and stays on the
                // screen.
                purchaseBundleResponse.errorResponse.error.statusCode == 400 ->
                    Helper.showToast(purchaseBundleResponse.errorResponse.error.message)
                // App data is deleted first. clearPreferenceData then receives
                // BundleLoginNavigator, which navigates to login only when invoked with true.
                purchaseBundleResponse.errorResponse.error.statusCode == 401 -> viewModel.run {
                    deleteAllAppData()
                    clearPreferenceData(
                        BundleLoginNavigator(
                            navController = navController
                        )
                    )
                }
                else -> Unit
            }
            is Result.Success -> when(purchaseBundleResponse.body?.id) {
                // A null body or a null id leaves the user on this screen.
                null -> Unit
                else -> purchaseBundleResponse.body?.run {
                    // For example, id 12 with transactionId t9 navigates to
                    // BundleDetailSummaryScreen/12/t9.
                    navController.navigate(
                        route = "BundleDetailSummaryScreen/${id}/${transactionId}"
                    )
                }
            }
            else -> Unit
        }
    }
}
