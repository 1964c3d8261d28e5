/*
 * Supplies one lazy-list item that renders BrandOffers from a bundle result and wires up its
 * retry, terms-and-conditions and buy callbacks. Each callback is remembered against the values it
 * captures, so it is rebuilt only when one of those values changes. On buy, a logged-out user
 * causes a view-model event. Otherwise the code records an analytics event and navigates to the
 * purchase screen, with the visit count, the tax-inclusive price as JSON and the enterprise id in
 * the route.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.solnerio.android.ui.components.BrandOffers
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.util.JsonSerializer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class BrandOffersItem(
    private val bundleResponse: Result<List<BrandsBundlesResponse>>,
    private val viewModel: BrandBundleViewModel,
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val isLoggedOut: Boolean,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val navController: NavController
) {
    /**
     * Because this is a member extension operator, it can be called only where both this instance
     * and a LazyItemScope receiver are in scope, such as inside a lazy list item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() = BrandOffers(
        modifier = Modifier.fillMaxWidth(),
        bundleResponse = bundleResponse,
        onRetryClicked = remember(viewModel) {
            // The retry handler is created once per viewModel instance.
            MultiLocationBrandsReference(viewModel)
        },
        termsAndConditions = remember(coroutineScope, viewModel, sheetState) {
            { coroutineScope.launch { showBrandBundleTnc(viewModel, it ?: "", sheetState) } }
        },
        onBuyBtnClicked = remember(isLoggedOut, viewModel, appNavigationViewModel, navController) {
            { brandResponse: BrandsBundlesResponse? ->
                if (isLoggedOut) {
                    // When logged out, the tap only posts this event, so no analytics are tracked
                    // and no navigation happens.
                    viewModel.postEvent()
                } else {
                    val amountDetails = HashMap<String, Any>().apply {
                        // The charge recorded here includes tax, which matches the amount placed
                        // in the route below.
                        put("Brand Charges", brandResponse!!.membershipAmount!!.getAmountWithTax(brandResponse.tax))
                        // A missing enterprise name becomes the text "null", because toString is
                        // called on a nullable value.
                        put("BrandCategory", brandResponse.details?.enterpriseDetail?.name.toString())
                        put("Brand details", brandResponse.description.toString())
                    }
                    appNavigationViewModel.weAnalytics.track("Brand specific bundles ", amountDetails)
                    val total = brandResponse!!.totalVisits
                    // Price is passed in the route as JSON, with tax already included in the amount
                    val price = JsonSerializer.encodeValueIntoJson(brandResponse.membershipAmount?.copy(amount = brandResponse.membershipAmount!!.getAmountWithTax(brandResponse.tax)))
                    // For example, 5 visits and enterprise id 12 give
                    // "PurchaseBrandSpecificationScreen/5/<price json>/12". A null enterprise id
                    // is inserted into the route as "null".
                    navController.navigate("PurchaseBrandSpecificationScreen/${total}/${price}/${brandResponse.details?.enterpriseId}")
                }
            }
        }
    )
}
