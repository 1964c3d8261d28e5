/*
 * Shows a scrolling offers page with a sticky row of category tabs above a list of offer banner
 * images. Both parts are driven by Result values collected from OffersViewModel flows.
 * OffersScreen logs the screen view, sets the top bar and passes both collected states to
 * OffersContent. OffersContent and OffersFilter each switch on Error, Loading and Success to show
 * a retry section, shimmer placeholders or the real content. Tab taps and retries go back to the
 * view model through onTabClick, getOfferCategories and getOffers.
 */
package com.solnerio.android.ui.screens.home.offers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.solnerio.analytics.Analytics
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.ShowImageFromUrl
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.filterBackgroundGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.other.offers.OfferCategoriesResponse
import com.solnerio.data.pojo.response_model.other.offers.OfferResponse
import com.solnerio.data.remote.Result

/**
 * Entry composable for the screen; it collects state and wires it into OffersContent.
 */
@Composable
fun OffersScreen(viewModel: OffersViewModel, appNavigationViewModel: AppNavigationViewModel) {
    // The Unit key never changes, so the analytics event is sent when the composable enters
    // composition and not again on recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Offers Screen")
    }

    // Reading value makes this composable recompose on each new Result, and collection pauses
    // while the lifecycle is below STARTED.
    val offerCategories = viewModel.offerCategoriesFlow.collectAsStateWithLifecycle().value

    val bannerOffers = viewModel.offerBannerFlow.collectAsStateWithLifecycle().value

    // The top bar is written from the ON_CREATE lifecycle event, so recompositions do not write it
    // again.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(
            "Offers for You", false, true, false, "ApplyCouponScreen"
        )
    }

    OffersContent(offerCategories, bannerOffers, viewModel)
}

/**
 * Lays out the category filter and the banner list as one LazyColumn, so both scroll together
 * apart from the pinned header.
 */
@Composable
private fun OffersContent(
    offerCategories: Result<List<OfferCategoriesResponse>>,
    bannerOffers: Result<List<OfferResponse>>,
    viewModel: OffersViewModel
) {

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = MaterialTheme.space.space16),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
    ) {
        // A sticky header keeps the tabs pinned while banners scroll under them; the background
        // colour stops scrolled items from showing through.
        stickyHeader {
            // Reading selectedIndex.intValue here makes the header recompose when the view model
            // changes the selected tab.
            OffersFilter(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background),
                offerCategories,
                viewModel.selectedIndex.intValue,
                onRetryClick = viewModel::getOfferCategories,
                onTabClick = viewModel::onTabClick
            )
        }

        when (bannerOffers) {
            is Result.Error -> {
                // The whole banner error becomes a single list item, and its retry reloads only
                // the offers, not the categories.
                item {
                    ShowErrorSection(
                        Modifier.fillMaxSize(),
                        message = bannerOffers.errorResponse.error.message
                    ) {
                        viewModel.getOffers()
                    }
                }
            }

            is Result.Loading -> {
                // Four shimmer rows stand in for banners while the offers request is loading.
                items(4, itemContent = ComposableSingletonsOffersScreen.offerShimmerItem)
            }

            is Result.Success -> {
                // A null or empty banner list shows the empty section rather than an empty
                // column.
                if (!bannerOffers.body.isNullOrEmpty()) {
                    // Each banner passes its location to ShowImageFromUrl; a null banner or
                    // location is passed through as null.
                    items(bannerOffers.body ?: emptyList()) { offerResponse ->
                        ShowImageFromUrl(
                            Modifier
                                .height(MaterialTheme.space.space120)
                                .clip(MaterialTheme.shapes.small)
                                .height(MaterialTheme.space.space92),
                            offerResponse.banner?.location
                        )
                    }
                } else {
                    // Reached for a Success whose body is null or empty.
                    item(content = ComposableSingletonsOffersScreen.emptySectionItem)
                }

            }
        }
    }
}

/**
 * Stateless tab bar. The selected index and both callbacks come from the caller, so the highlight
 * moves only when the caller passes a new selectedIndex.
 */
@Composable
fun OffersFilter(
    modifier: Modifier,
    offerCategories: Result<List<OfferCategoriesResponse>>,
    selectedIndex: Int,
    onRetryClick: () -> Unit,
    onTabClick: (index: Int, id: String?) -> Unit,
) {

    Column(
        modifier = modifier,
    ) {
        // Only the Success branch shows tappable tabs; the Error and Loading branches ignore
        // selectedIndex and onTabClick.
        when (offerCategories) {
            is Result.Error -> {
                // The retry lambda calls onRetryClick, which OffersContent binds to
                // getOfferCategories.
                ShowHorizontalError(
                    modifier,
                    message = offerCategories.errorResponse.error.message
                ) {
                    onRetryClick.invoke()
                }
            }

            is Result.Loading -> {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .background(
                            brush = filterBackgroundGradient,
                            shape = MaterialTheme.shapes.small
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // The available width is split into three placeholder slots, with integer
                    // division. Example: on a 360 dp screen, (360 - 32) / 3 = 109 dp each.
                    val width = ((LocalConfiguration.current.screenWidthDp - 32) / 3).dp

                    // Three placeholders are shown whatever the real number of categories turns
                    // out to be.
                    repeat(3) {
                        Box(
                            modifier = Modifier
                                .width(width)
                                .height(MaterialTheme.space.space48)
                                .padding(MaterialTheme.space.space6)
                                .clip(shape = MaterialTheme.shapes.small)
                                .shimmerEffect()
                        )
                    }
                }
            }

            is Result.Success -> {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .background(
                            brush = filterBackgroundGradient,
                            shape = MaterialTheme.shapes.small
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Split the available width evenly between the category tabs
                    val width =
                        ((LocalConfiguration.current.screenWidthDp - 32) / (offerCategories.body?.size?.takeIf { it > 0 }
                            ?: 1)).dp
                    // Example: four categories on a 412 dp screen give (412 - 32) / 4 = 95 dp per
                    // tab. An empty list divides by 1 and draws no tabs, and a null body draws
                    // nothing.
                    offerCategories.body?.forEachIndexed { index, offerCategory ->
                        Row(
                            Modifier
                                .width(width)
                                .padding(MaterialTheme.space.space6)
                                .background(
                                    color = if (index == selectedIndex) MaterialTheme.colorScheme.primary else Color.Transparent,
                                    MaterialTheme.shapes.small
                                )
                                .clickable {
                                    // The index and the possibly null category id both go to the
                                    // caller, which decides what the selection means.
                                    onTabClick(index, offerCategory.id)
                                },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A null category name shows "N/A" so the tab still has a label and
                            // stays tappable.
                            Text(
                                text = offerCategory.categoryName ?: "N/A",
                                modifier = Modifier.padding(MaterialTheme.space.space8),
                                color = MaterialTheme.colorScheme.onPrimary,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }
            }
        }
    }
}
