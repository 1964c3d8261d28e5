/*
 * Renders a search screen for membership spaces: a pinned search bar above a paged list of results
 * from the view model's paging flow. When the screen is created it sets the top bar and runs an
 * empty-query search, and each keystroke runs the search again with the same categories and list
 * type. What the list shows depends on the refresh load state: placeholder rows while loading, a
 * result count, divider and cards once loaded, an empty section when nothing matched, or an error
 * section with retry. Tapping a card navigates either to a space's detail or to a space list
 * filtered by city, built from the screen's navigation data.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.SearchBar
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.components.SpaceCityCard
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceData
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceDetailData
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceSearchData
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.data.pojo.request_model.SpaceFilterRequest
import kotlinx.serialization.json.Json

/**
 * Entry composable that logs the screen view, starts the first search from a lifecycle callback
 * and hands rendering to the content composable below.
 */
@Suppress("DEPRECATION")
@Composable
fun MembershipSpaceSearchScreen(
    navController: NavController,
    data: MembershipSpaceSearchData,
    viewModel: MembershipSpaceSearchViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // This sits in an effect keyed on Unit, so it fires once when this screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Search Screen")
    }
    // Read during composition so the non-composable lifecycle callback can resolve string
    // resources for the list type.
    val context = LocalContext.current
    // Runs only when the lifecycle owner dispatches ON_CREATE. It issues a search with an empty
    // query, so results appear before the user types anything.
    LifecycleEventEffect(
        event = Lifecycle.Event.ON_CREATE,
        onEvent = {
            appNavigationViewModel.writeTopBarData(
                "Space Search",
                false,
                true,
                false,
                ""
            )
            viewModel.onSearchSpacesChanged(
                searchQuery = "",
                spaceCategories = data.spaceCategories,
                listTypeId = when (data.spaceType) {
                    // Day pass screens pass the day-pass resource key as the list type,
                    // meeting-room screens pass their own key, and every other space type passes
                    // null. The key bar's change handler repeats this mapping, so the two must
                    // stay in sync.
                    SpaceType.DayPassType -> {
                        context.getString(R.string.day_pass_key)
                    }

                    SpaceType.MrCrType -> {
                        context.getString(R.string.mr_cr_key)
                    }

                    else -> {
                        null
                    }
                })
        }
    )
    // An empty Modifier is passed, so the content's own fillMaxSize and background chain is all
    // that applies.
    MembershipSpaceSearchContent(
        modifier = Modifier,
        context = context,
        navController = navController,
        appNavigationViewModel = appNavigationViewModel,
        data = data,
        viewModel = viewModel
    )
}

/**
 * Draws the list from the paged items. Every section is chosen by the current refresh or append
 * load state, so the list rebuilds itself as Paging moves between Loading, NotLoading and Error.
 */
@Composable
private fun MembershipSpaceSearchContent(
    modifier: Modifier,
    context: Context,
    navController: NavController,
    appNavigationViewModel: AppNavigationViewModel,
    data: MembershipSpaceSearchData,
    viewModel: MembershipSpaceSearchViewModel
) {
    // Collecting here makes the composable recompose whenever the item count or a load state
    // changes, which drives all the conditional sections below.
    val items = viewModel.spacesBySpacesListFlow.collectAsLazyPagingItems()
    var isFocused by remember {
        mutableStateOf(false)
    }
    // The map is created again on each recomposition. The change handler writes the current
    // keyword into it just before each analytics track call.
    val searchScreenAttributes = HashMap<String, Any>()
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // The sticky header keeps the search bar pinned at the top while the results scroll
        // beneath it.
        stickyHeader {
            // The field shows the view model's query state rather than local state, so a clear or
            // a change made in the view model is reflected here.
            SearchBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
                    .focusable()
                    .onFocusChanged {
                        isFocused = it.isFocused
                    }
                    .padding(
                        start = MaterialTheme.space.space16,
                        end = MaterialTheme.space.space16,
                        bottom = MaterialTheme.space.space16,
                    ),
                leadingIcon = R.drawable.ic_search_24,
                text = viewModel.searchQueryState.value,
                onSearchIconClicked = {},
                onClearButtonClicked = viewModel::onClearButtonClicked,
                onValueChange = {
                    viewModel.onSearchSpacesChanged(
                        searchQuery = it,
                        spaceCategories = data.spaceCategories,
                        listTypeId = when (data.spaceType) {
                            // Same space-type-to-list-type mapping as the ON_CREATE search, so
                            // typed searches keep the filter that the initial search used.
                            SpaceType.DayPassType -> {
                                context.getString(R.string.day_pass_key)
                            }

                            SpaceType.MrCrType -> {
                                context.getString(R.string.mr_cr_key)
                            }

                            else -> {
                                null
                            }
                        }
                    )
                    searchScreenAttributes["keyword"] = viewModel.searchQueryState.value
                    appNavigationViewModel.weAnalytics.track(
                        "Search",
                        searchScreenAttributes
                    )
                }
            )
        }
        item {
            // The count line appears only after a finished refresh with at least one item. For
            // example, during a refresh it is hidden, and once 12 items have loaded it shows the
            // formatted count with 12. The outer negative checks are already implied by the inner
            // NotLoading check.
            if (items.loadState.refresh !is LoadState.Error && items.loadState.refresh !is LoadState.Loading) {
                if (items.loadState.refresh is LoadState.NotLoading && items.itemCount > 0) {
                    Text(
                        text = stringResource(
                            id = R.string.showing_results_count,
                            items.itemCount
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = MaterialTheme.space.space16,
                                end = MaterialTheme.space.space16
                            ),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
        // Uses the same visibility rule as the count line, so the divider appears and disappears
        // together with it.
        item {
            if (items.loadState.refresh !is LoadState.Error && items.loadState.refresh !is LoadState.Loading) {
                if (items.loadState.refresh is LoadState.NotLoading && items.itemCount > 0) {
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = MaterialTheme.space.space16,
                                top = MaterialTheme.space.space16,
                                end = MaterialTheme.space.space16
                            ),
                        color = MaterialTheme.colorScheme.outline
                    )
                }
            }
        }
        // During a refresh, nine placeholder rows stand in for the results.
        if (items.loadState.refresh is LoadState.Loading) {
            items(9, itemContent = MembershipSpaceSearchScreenSingletons.refreshShimmer)
        }
        if (items.loadState.refresh is LoadState.NotLoading) {
            // A finished refresh with zero items shows the empty-result section instead of cards.
            if (items.itemCount == 0) {
                item(content = MembershipSpaceSearchScreenSingletons.emptyResultSection)
            } else {
                // Paging's key and content-type helpers give each row a stable identity, so rows
                // keep their state when pages load or the list changes.
                items(
                    count = items.itemCount,
                    key = items.itemKey(),
                    contentType = items.itemContentType()
                ) { index ->
                    val response = items[index]!!
                    // The width is the screen width minus 32dp, placed after 16dp of start
                    // padding. On a 360dp-wide screen, for example, the card is 328dp wide.
                    SpaceCityCard(
                        modifier = Modifier
                            .padding(
                                start = MaterialTheme.space.space16
                            )
                            .width(
                                (LocalConfiguration.current.screenWidthDp - 32).dp
                            ),
                        response = response,
                        onClick = {
                            // Address results open the space detail, city results open the filtered space list
                            if (response.details.address != null) {
                                // The detail route receives the membership context from this
                                // screen's data plus the tapped result's id as the space id, with
                                // isFromRecentSearch set to true.
                                navController.navigate(
                                    MembershipSpaceDetailData(
                                        isFromRecentSearch = true,
                                        spaceType = data.spaceType,
                                        membershipType = data.membershipType,
                                        visitCorporatePersonalType = data.visitCorporatePersonalType,
                                        membershipId = data.membershipId,
                                        spaceId = response.id
                                    )
                                )
                            }
                            if (response.details.city != null) {
                                // The filtered list route receives a JSON-encoded filter. Its
                                // cities field holds only the tapped result's id, and its space
                                // types are decoded from the JSON string in spaceCategories. If
                                // spaceCategories is not valid JSON for a list of strings,
                                // decoding throws. The two checks are separate ifs, so a result
                                // with both address and city set navigates twice, to the detail
                                // first.
                                navController.navigate(
                                    MembershipSpaceData(
                                        membershipId = data.membershipId,
                                        spaceType = data.spaceType,
                                        visitCorporatePersonalType = data.visitCorporatePersonalType,
                                        membershipType = data.membershipType,
                                        spaceFilterRequest = Json.encodeToString(
                                            SpaceFilterRequest(
                                                cities = listOf(response.id),
                                                spaceTypes = Json.decodeFromString<List<String>?>(
                                                    data.spaceCategories
                                                )
                                            )
                                        ),
                                        isShowBottomPrice = data.isShowBottomPrice
                                    )
                                )
                            }
                        },
                    )
                }
            }
        }
        // On a refresh error, a single error section replaces the results.
        if (items.loadState.refresh is LoadState.Error) {
            item {
                ShowErrorSection(
                    modifier = Modifier
                        .height(MaterialTheme.space.space208)
                        .fillMaxWidth()
                ) {
                    // Retry restarts loading from the first page, which sends the list back
                    // through the refresh Loading state.
                    items.refresh()
                }
            }
        }
        // While the next page loads, nine placeholder rows are added after the items already
        // shown. They use a shimmer separate from the refresh one.
        if (items.loadState.append is LoadState.Loading) {
            items(9, itemContent = MembershipSpaceSearchScreenSingletons.appendShimmer)
        }
    }
}
