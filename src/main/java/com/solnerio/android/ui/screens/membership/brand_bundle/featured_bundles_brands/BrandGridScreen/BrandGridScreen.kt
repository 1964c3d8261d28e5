/*
 * Shows a list of brand bundle offers and lets the user read a bundle's terms or start buying it.
 * The brands load through the view model when the lifecycle reaches created, and the result is
 * passed into a grid. Tapping a bundle's terms stores the text in the view model's tnCBrandBundle
 * and opens a modal sheet. The outer composable draws that sheet from the same text, and it
 * creates the sheet state so both composables share it. Tapping buy either posts a view-model
 * event when no personal auth token is present, or records analytics and navigates to a purchase
 * route with the visit count, the tax-inclusive price as JSON and the enterprise id.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands.BrandGridScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.BrandOffersGrid
import com.solnerio.android.ui.components.ShowBottomSheet
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.Result

import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Composable
fun BrandGridScreen(
    controller: NavController,
    viewModel: BrandGridViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // Keyed on Unit, so the screen-navigation analytics call runs once each time the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Brand Bundle Packages Screen")
    }
    val scope = rememberCoroutineScope()
    val state = rememberModalBottomSheetState()
    val mLBrandsResponseFlow by viewModel.getMLBrandsResponseFlow.collectAsStateWithLifecycle()

    // Runs on the ON_CREATE lifecycle event to set the top bar and start the brand load; the
    // grid's retry callback calls the same load method again.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(
            "MultiLocational Membership",
            false,
            true,
            false,
            "BrandBundleScreen"
        )
        viewModel.getMultiLocationBrands()
    }

    // The sheet needs both conditions, so if the result stops being Success it leaves composition
    // even while the sheet state still reports visible.
    if (state.isVisible && mLBrandsResponseFlow is Result.Success) {
        ShowBottomSheet(
            sheetState = state,
            onDismissRequest = {
                if (state.isVisible) {
                    // hide is a suspend function, so it runs in the scope remembered by this
                    // composition.
                    scope.launch {
                        state.hide()
                    }
                }
            },
            content = {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.terms_and_conditions),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
                    // Each line of the stored terms becomes one numbered row: "A\nB" gives "1. A"
                    // and "2. B", and an empty string gives a single row "1." with blank text.
                    val numberedList: List<String> =
                        viewModel.tnCBrandBundle.value.split("\n")
                    numberedList.forEachIndexed { index, item ->
                        Row(
                            modifier = Modifier
                                .padding(
                                    horizontal = MaterialTheme.space.space16
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "${index + 1}.",
                                modifier = Modifier
                                    .padding(end = MaterialTheme.space.space12),
                                color = MaterialTheme.colorScheme.onBackground,
                                style = MaterialTheme.typography.bodyLarge
                            )
                            Text(
                                text = item,
                                modifier = Modifier,
                                color = MaterialTheme.colorScheme.onBackground,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                        Spacer(modifier = Modifier.height(MaterialTheme.space.space12))
                    }
                }
            }
        )
    }

    // The content is composed in every case; the sheet above is added only under its condition.
    BrandGridContent(
        controller = controller,
        result = mLBrandsResponseFlow,
        viewModel = viewModel,
        appNavigationViewModel = appNavigationViewModel,
        state = state
    )
}

@Composable
private fun BrandGridContent(
    controller: NavController,
    result: Result<List<BrandsBundlesResponse>>,
    viewModel: BrandGridViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    state: SheetState
) {
    // Until the flow emits, loginData is null, so isLoggedOut starts true and a buy tap before the
    // first emission takes the logged-out branch.
    val loginData by viewModel
        .isLogin
        .collectAsStateWithLifecycle(initialValue = null)
    // Counts as logged out when the login data, its token, or the token's text is null or empty.
    val isLoggedOut = loginData?.personalAuthToken.isNullOrEmpty()
    val scope = rememberCoroutineScope()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(
            MaterialTheme.space.space16
        )
    ) {
        item {
            Spacer(modifier = Modifier.height(MaterialTheme.space.space12))
        }
        item {
            BrandOffersGrid(
                bundleResponse = result,
                onRetryClicked = viewModel::getMultiLocationBrands,
                termsAndConditions = { tnc ->
                    scope.launch {
                        // The terms are stored before show() so the sheet has the new text once it
                        // becomes visible.
                        viewModel.tnCBrandBundle.value = tnc
                        state.show()
                    }
                },
                onBuyBtnClicked = {
                    if (isLoggedOut) {
                        // In the logged-out branch only this event is posted; no analytics are
                        // sent and no navigation happens.
                        viewModel.postEvent()
                    } else {
                        // Preparing data
                        val hashMap = hashMapOf<String, Any>()
                        // Sends the tax-inclusive amount; the !! means a bundle with a null
                        // membershipAmount throws here.
                        hashMap["Brand Charges"] =
                            it.membershipAmount!!.getAmountWithTax(it.tax)
                        // toString on a null value gives the text "null", so missing details are
                        // recorded as that string rather than skipped.
                        hashMap["BrandCategory"] = it.details?.enterpriseDetail?.name.toString()
                        hashMap["Brand details"] = it.description.toString()
                        appNavigationViewModel.weAnalytics.track("Brand specific bundles ", hashMap)
                        val totalVisits = it.totalVisits
                        // The copy replaces amount with the tax-inclusive value, so the purchase
                        // screen receives the final figure; the nullable serializer writes a null
                        // amount as JSON null.
                        val price = Json.encodeToString(
                            Price.serializer().nullable,
                            it.membershipAmount?.copy(
                                amount = it.membershipAmount!!.getAmountWithTax(it.tax)
                            )
                        )
                        val enterpriseId = it.details?.enterpriseId
                        // Values are interpolated as path segments in the order visits, price
                        // JSON, enterprise id, and a null id appears as "null".
                        controller.navigate(route = "PurchaseBrandSpecificationScreen/${totalVisits}/$price/${enterpriseId}")
                    }
                }
            )
        }
    }
}
