/*
 * Starts a purchase when the user triggers the action. A null categoryId selects a brand purchase
 * through initiatePurchaseBrandSpecification. Any other value selects a bundle purchase through
 * initiatePurchaseBundleSpecification. Each call gets a new result handler that shares the same
 * view model and NavController. totalVisits and price pass through as strings, unchanged.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification

import androidx.navigation.NavController
import com.solnerio.data.pojo.response_model.membership.brand_bundle_specification.BookBrandBundleResponse
import com.solnerio.data.remote.Result

internal class PurchaseActionHandler(
    private val brandBundleResponse: Result<BookBrandBundleResponse>?,
    private val categoryId: String?,
    private val viewModel: BrandBundleSpecificationViewModel,
    private val totalVisits: String,
    private val price: String,
    private val enterpriseId: String?,
    private val navController: NavController
) : () -> Unit {
    // Ignored while a purchase request is still loading.
    override fun invoke() {
        // A null brandBundleResponse counts as not loading, so the first tap before any request
        // still starts a purchase.
        when(brandBundleResponse !is Result.Loading) {
            // The brand path forwards enterpriseId, which may be null. The bundle path forwards
            // categoryId in its place.
            true -> when(categoryId == null) {
                true -> viewModel.run {
                    initiatePurchaseBrandSpecification(
                        totalVisits,
                        price,
                        enterpriseId,
                        PurchaseBrandResultHandler(
                            viewModel = viewModel,
                            navController = navController
                        )
                    )
                }
                else -> viewModel.run{
                    // This branch runs only when categoryId is non-null, and categoryId is a val,
                    // so the !! cannot throw. The boolean when does not smart-cast it.
                    initiatePurchaseBundleSpecification(
                        totalVisits,
                        price,
                        categoryId!!,
                        PurchaseBundleResultHandler(
                            viewModel = viewModel,
                            navController = navController
                        )
                    )
                }
            }
            else -> Unit
        }
    }
}
