/*
 * Renders the multi-location membership screen: a lazy list whose sections depend on a membership
 * type number matched against MembershipType ordinals, plus a terms-and-conditions bottom sheet.
 * BrandBundleScreen owns the sheet state, logs the screen visit, sets the top bar and starts the
 * bundle and brand loads. It then collects the brands Result and hands it, the sheet state and
 * both view models to BrandBundleContent. BrandBundleContent derives a logged-out flag from the
 * login flow and builds the list items, giving them the shared sheet state and its own coroutine
 * scope. CreateYourOwnPackagesSection draws a divider-framed row with a label and a forward arrow.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowBottomSheet
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.MembershipType
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import com.solnerio.data.remote.Result

import kotlinx.coroutines.launch

@Composable
fun BrandBundleScreen(
    navController: NavController,
    viewModel: BrandBundleViewModel,
    membershipType: Int,
    appNavigationViewModel: AppNavigationViewModel
) {
    // This call sits in an effect, so it runs when the screen enters composition, not on every
    // recomposition of this screen.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Brand Bundle Packages Screen")
    }
    // The scope and sheet state are remembered, so they survive recomposition; the same sheet
    // state goes through BrandBundleContent to the list items, so they and the sheet below share
    // one visibility.
    val bottomSheetScope = rememberCoroutineScope()
    val bottomSheetState = rememberModalBottomSheetState()

    // Collected only while the lifecycle is at least STARTED; each new Result recomposes both the
    // sheet check below and the list.
    val getMLBrandsResponse by viewModel.getMLBrandsResponseFlow.collectAsStateWithLifecycle()

    // Observers added to a lifecycle are replayed the events up to its current state, so this
    // block runs when the effect is added rather than waiting for a fresh ON_CREATE; it sets the
    // top bar, then starts the bundle load before the brand load.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(
            "MultiLocational Membership",
            false,
            true,
            false,
            "BrandBundleScreen"
        )
        viewModel.getMultiLocationBundles()
        viewModel.getMultiLocationBrands()
    }

    // The sheet is composed only while its state reports visible and the brands load has
    // succeeded; while that Result is loading or failed nothing is drawn, even if the state is
    // visible.
    if (bottomSheetState.isVisible && getMLBrandsResponse is Result.Success) {
        ShowBottomSheet(
            sheetState = bottomSheetState,
            onDismissRequest = {
                if (bottomSheetState.isVisible) {
                    // onDismissRequest is not a suspend callback, so the suspending hide is
                    // launched in the remembered scope; the visibility check skips launching a
                    // hide for a sheet that is already hidden.
                    bottomSheetScope.launch {
                        hideBrandSheet(bottomSheetState)
                    }
                }
            }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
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

                // Each newline-separated line of the terms text becomes a numbered row, e.g. the
                // text A, newline, B gives rows '1. A' and '2. B'. An empty text still yields one
                // row showing just '1.', and a trailing newline adds an empty numbered row.
                viewModel.tnCBrandBundle.value.split("\n").forEachIndexed { index, line ->
                    Row(
                        modifier = Modifier
                            .padding(
                                horizontal = MaterialTheme.space.space16,
                                vertical = 0.dp
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = "${index + 1}.",
                            modifier = Modifier.padding(end = MaterialTheme.space.space12),
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.bodyLarge
                        )

                        Text(
                            text = line,
                            modifier = Modifier,
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    // This gap follows every row, the last one included.
                    Spacer(modifier = Modifier.height(MaterialTheme.space.space12))
                }
            }
        }
    }

    // The list is composed for every Result state, whether or not the sheet is showing.
    BrandBundleContent(
        navController = navController,
        membershipType = membershipType,
        result = getMLBrandsResponse,
        viewModel = viewModel,
        appNavigationViewModel = appNavigationViewModel,
        bottomSheetState = bottomSheetState
    )
}

@Composable
private fun BrandBundleContent(
    navController: NavController,
    membershipType: Int,
    result: Result<List<BrandsBundlesResponse>>,
    viewModel: BrandBundleViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    bottomSheetState: SheetState
) {
    // The login flow starts from null, so until it emits, authToken is null and the screen is
    // treated as logged out.
    val loginResponse = viewModel.isLogin
        .collectAsStateWithLifecycle(null).value
    val authToken = loginResponse?.personalAuthToken
    // A new empty map is built on every recomposition of this function and handed to the bundle
    // item as its purchase event attributes.
    val firebaseAnalyticsData = HashMap<String, Any?>()
    // A null token and an empty token both count as logged out.
    val isAuthenticationRequired = authToken.isNullOrEmpty()
    // This scope is separate from the one in BrandBundleScreen; all three item objects below share
    // it along with the sheet state.
    val bottomSheetScope = rememberCoroutineScope()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
    ) {
        // membershipType is compared with enum ordinals: Bundle and All both show the description
        // and bundle item, and any other value skips them. With All the order is description,
        // bundle item, Brands label, brand offers, section row, own-package item; with Bundle the
        // brand offers and section row are left out.
        if (membershipType == MembershipType.Bundle.ordinal || membershipType == MembershipType.All.ordinal) {
            item {
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // At 600dp or wider the description is centred in a padded row; narrower
                    // widths get full-width text with only start padding.
                    if (maxWidth >= 600.dp) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(MaterialTheme.space.space16),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.description_solnerio_bundle_packages),
                                color = MaterialTheme.colorScheme.onSurface,
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    } else {
                        Text(
                            text = stringResource(R.string.description_solnerio_bundle_packages),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = MaterialTheme.space.space16),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }

            item {
                // A fresh BrandBundleItemContent is built with the shared scope, sheet state and
                // logged-out flag, and its Content member is called with it as receiver.
                with(
                    BrandBundleItemContent(
                        appNavigationViewModel = appNavigationViewModel,
                        viewModel = viewModel,
                        coroutineScope = bottomSheetScope,
                        sheetState = bottomSheetState,
                        isLoggedOut = isAuthenticationRequired,
                        bundlePurchaseEventAttributes = firebaseAnalyticsData,
                        navController = navController
                    )
                ) { Content() }
            }
        }

        // The Brands label has no membership check, so it appears for every type, even one that
        // matches no enum ordinal.
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Text(
                    text = stringResource(R.string.label_brands),
                    modifier = Modifier.padding(
                        start = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space24,
                        bottom = MaterialTheme.space.space12
                    ),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }

        // Only All shows the brand offers and the section row, and only the brand offers item
        // receives the brands Result.
        if (membershipType == MembershipType.All.ordinal) {
            item {
                with(
                    BrandOffersItem(
                        bundleResponse = result,
                        viewModel = viewModel,
                        coroutineScope = bottomSheetScope,
                        sheetState = bottomSheetState,
                        isLoggedOut = isAuthenticationRequired,
                        appNavigationViewModel = appNavigationViewModel,
                        navController = navController
                    )
                ) { invoke() }
            }

            item {
                CreateYourOwnPackagesSection(
                    modifier = Modifier
                        .padding(top = MaterialTheme.space.space24)
                        .fillMaxWidth()
                )
            }
        }

        // Same condition as the first block, placed here so the own-package item ends the list
        // after the sections that only All adds.
        if (membershipType == MembershipType.Bundle.ordinal || membershipType == MembershipType.All.ordinal) {
            item {
                with(
                    CreateOwnPackageItem(
                        coroutineScope = bottomSheetScope,
                        viewModel = viewModel,
                        appNavigationViewModel = appNavigationViewModel,
                        navController = navController
                    )
                ) { invoke() }
            }
        }
    }
}

@Composable
internal fun CreateYourOwnPackagesSection(modifier: Modifier) {
    // Dividers are pinned to the top and bottom edges, while the label sits at the start and the
    // arrow at the end, both centred vertically; the Box takes its height from its tallest child.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        HorizontalDivider(
            modifier = Modifier.align(Alignment.TopCenter),
            thickness = 0.3.dp,
            color = MaterialTheme.colorScheme.outline
        )
        Text(
            text = stringResource(R.string.label_create_your_own_packages),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        Icon(
            imageVector = Icons.AutoMirrored.Default.ArrowForwardIos,
            contentDescription = "arrow",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(start = MaterialTheme.space.space16),
            tint = MaterialTheme.colorScheme.onSurface
        )
        HorizontalDivider(
            modifier = Modifier.align(Alignment.BottomCenter),
            thickness = 0.3.dp,
            color = MaterialTheme.colorScheme.outline
        )
    }
}
