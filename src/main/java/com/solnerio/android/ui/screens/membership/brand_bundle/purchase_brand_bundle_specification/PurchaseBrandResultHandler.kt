/*
 * Handles the result of a brand purchase. On success with an id, it opens the brand summary
 * screen. On a 401 error, it wipes app data and then routes to login. Every other error, loading
 * and other states are ignored.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification

import androidx.navigation.NavController
import com.solnerio.data.pojo.response_model.membership.brand_bundle_specification.BookBrandBundleResponse
import com.solnerio.data.remote.Result

internal class PurchaseBrandResultHandler(
    private val viewModel: BrandBundleSpecificationViewModel,
    private val navController: NavController
) : (Result<BookBrandBundleResponse>) -> Unit {
    override fun invoke(
        purchaseBrandResponse: Result<BookBrandBundleResponse>
    ) {
        when (purchaseBrandResponse) {
            is Result.Error -> when {
                // deleteAllAppData runs first. clearPreferenceData then receives
                // BrandLoginNavigator, which navigates to login only if it is invoked with true.
                purchaseBrandResponse.errorResponse.error.statusCode == 401 -> viewModel.run {
                    deleteAllAppData()
                    clearPreferenceData(
                        BrandLoginNavigator(
                            navController = navController
                        )
                    )
                }
                else -> Unit
            }
            is Result.Success -> when (purchaseBrandResponse.body?.id) {
                // A success whose body or id is null does nothing.
                null -> Unit
                else -> purchaseBrandResponse.body?.run {
                    // For example, id 7 with transactionId abc navigates to
                    // BrandDetailSummaryScreen/7/abc.
                    navController.navigate(
                        route = "BrandDetailSummaryScreen/${id}/${transactionId}"
                    )
                }
            }
            else -> Unit
        }
    }
}
