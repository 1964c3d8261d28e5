/*
 * Renders the featured bundle offers inside a lazy-list item and wires up its callbacks. Content
 * passes the latest bundle response to BundleOffers. Retry refetches the bundles. A terms tap
 * stores the text in the view model, then opens the sheet. Buy posts an event for logged-out
 * users; otherwise it records analytics and navigates to the purchase screen.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.solnerio.android.ui.components.BundleOffers
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.data.pojo.sharedmodels.Price

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@OptIn(ExperimentalMaterial3Api::class)
internal class BrandBundleItemContent(
    private val appNavigationViewModel: AppNavigationViewModel,
    private val viewModel: BrandBundleViewModel,
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val isLoggedOut: Boolean,
    private val bundlePurchaseEventAttributes: MutableMap<String, Any?>,
    private val navController: NavController
) {
    /**
     * As an extension on LazyItemScope, this can only be called inside a lazy-list item block.
     */
    @Composable
    fun LazyItemScope.Content() {
        BundleOffers(
            modifier = Modifier.fillMaxWidth(),
            appNavigationViewModel = appNavigationViewModel,
            mlBundleResponse = viewModel.getMLBundlesResponseFlow.collectAsStateWithLifecycle().value,
            onRetryClicked = remember(viewModel) {
                // Keyed on viewModel, so recompositions reuse the same callback object until the
                // view model changes.
                MultiLocationBundlesReference(viewModel)
            },
            termsAndConditions = { tnc ->
                coroutineScope.launch {
                    // The text is set before show() so the sheet opens with the tapped bundle's
                    // terms. The coroutine launch is needed because show() suspends.
                    viewModel.tnCBrandBundle.value = tnc
                    sheetState.show()
                }
            },
            onBuyBtnClicked = { mlBundle ->
                if (isLoggedOut) {
                    viewModel.postEvent()
                } else {
                    // membershipAmount must be non-null here, or !! throws. The map belongs to the
                    // caller, so each click overwrites these three keys and also sends any other
                    // entries already in it.
                    bundlePurchaseEventAttributes.put(
                        "Bundle Charges",
                        mlBundle.membershipAmount!!.getAmountWithTax(mlBundle.tax)
                    )
                    bundlePurchaseEventAttributes.put(
                        "Bundle Category",
                        "${mlBundle.details?.categoryDetails?.name}"
                    )
                    bundlePurchaseEventAttributes.put(
                        "Bundle details",
                        "${mlBundle.description}"
                    )
                    appNavigationViewModel.weAnalytics.track("Featured Bundles",bundlePurchaseEventAttributes)
                    // The route reads PurchaseBundleSpecificationScreen/{totalVisits}/{price
                    // JSON}/{category id}. For example, 3 visits and category 7 give
                    // PurchaseBundleSpecificationScreen/3/<json>/7, and a null id becomes the text
                    // null. The price is a copy whose first property is set to the tax-inclusive
                    // amount.
                    navController.navigate(
                        "PurchaseBundleSpecificationScreen/" + mlBundle.totalVisits + "/" + Json
                            .encodeToString(
                                Price.serializer().nullable,
                                mlBundle.membershipAmount?.copy(
                                    mlBundle.membershipAmount!!.getAmountWithTax(
                                        mlBundle.tax
                                    )
                                )
                            ) + "/" + mlBundle.details?.categoryDetails?.id
                    )
                }
            }
        )
    }
}
