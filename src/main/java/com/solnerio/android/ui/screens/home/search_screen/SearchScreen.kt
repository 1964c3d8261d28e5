/*
 * Renders a paged space search screen. SearchScreen logs a screen-view event, runs an empty-query
 * search once per saved state, sets the top bar and then hands off to SearchScreenLayout. The
 * layout collects the view model's paging flow into a LazyColumn with a pinned search bar. Each
 * keystroke re-runs the search through the view model with the same categories and list type id,
 * and tracks a "Search" analytics event. Below the bar, the refresh load state chooses between an
 * error panel with retry, nine pulsing placeholders, an empty-state image, or one card per loaded
 * item, and nine more placeholders show while the next page is appended.
 */
package com.solnerio.android.ui.screens.home.search_screen

import android.content.Context
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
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
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.SpaceCityCard
import com.solnerio.android.ui.navigation.pojo.SearchData
import com.solnerio.android.ui.navigation.pojo.SpaceDetail
import com.solnerio.android.ui.navigation.pojo.Spaces
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space

@Composable
fun SearchScreen(
    navController: NavController,
    viewModel: SearchViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    data: SearchData
) {

    // Keyed on Unit, so the event is logged once each time SearchScreen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Search Screen")
    }

    val context = LocalContext.current

    // rememberSaveable keeps this flag across configuration changes and saved-state restoration.
    // When the activity is recreated and ON_CREATE fires again, the initial search is not issued a
    // second time, so the results and query already in the view model are kept.
    val initialLoadDone = rememberSaveable { mutableStateOf(false) }

    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        if (initialLoadDone.value) return@LifecycleEventEffect
        initialLoadDone.value = true
        // The first search uses an empty query. data.spaceType is mapped to a string resource: for
        // example "MrCrType" sends the value of R.string.mr_cr_key as listTypeId, and any other
        // value, including null, sends null. The same mapping is repeated in the search bar's
        // onValueChange, and both must stay in step so typed searches filter like the initial one.
        viewModel.onSearchSpacesChanged(
            "", spaceCategories = data.spaceCategories, listTypeId =
            when (data.spaceType) {
                "MembershipType" -> context.getString(R.string.membership_key)
                "MrCrType" -> context.getString(R.string.mr_cr_key)
                "DayPassType" -> context.getString(R.string.day_pass_key)

                else -> null
            }
        )
    }

    // Unlike the search above, this is not guarded by the saved flag, so the top bar is rewritten
    // on every ON_CREATE, including after recreation.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(
            title = "Space Search",
            isLocationType = false,
            isShowNavigationIcon = true,
            isShowNotificationIcon = false,
            destination = ""
        )
    }

    SearchScreenLayout(
        modifier = Modifier,
        context = context,
        navController = navController,
        viewModel = viewModel,
        appNavigationViewModel = appNavigationViewModel,
        data = data
    )
}

/**
 * The opt-in is needed for stickyHeader, which is marked experimental in foundation.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchScreenLayout(
    modifier: Modifier,
    context: Context,
    navController: NavController,
    viewModel: SearchViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    data: SearchData
) {

    // Every row below is chosen from this object's loadState and itemCount, so the list's content
    // is rebuilt whenever the paging state changes.
    val spacesList =
        viewModel.spacesBySpacesListFlow.collectAsLazyPagingItems()

    // Plain remember, so the flag resets to false after recreation; it is only written, by the
    // search bar's focus callback.
    val isFocused = remember { mutableStateOf(false) }

    // A new map is built on each recomposition, and the onValueChange lambda uses the map from the
    // composition that built it. Only the "keyword" entry is ever set, and it is overwritten on
    // each keystroke.
    val properties = HashMap<String, Any>()

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        // The header stays pinned at the top while the result rows scroll beneath it.
        stickyHeader {
            // The field's text is read back from the view model's searchQueryState rather than
            // held locally. On each change the search is re-run, and only then is the keyword read
            // from that state for tracking, so analytics records whatever the view model stored
            // for the new text.
            SearchBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
                    .focusable()
                    .onFocusChanged {
                        isFocused.value = it.isFocused
                    }
                    .padding(
                        start = MaterialTheme.space.space16,
                        end = MaterialTheme.space.space16,
                        bottom = MaterialTheme.space.space16
                    ),
                text = viewModel.searchQueryState.value,
                onClearButtonClicked = viewModel::onClearButtonClicked,
                onValueChange = {
                    viewModel.onSearchSpacesChanged(
                        it, spaceCategories = data.spaceCategories, listTypeId =
                        when (data.spaceType) {
                            "MembershipType" -> context.getString(R.string.membership_key)
                            "MrCrType" -> context.getString(R.string.mr_cr_key)
                            "DayPassType" -> context.getString(R.string.day_pass_key)

                            else -> null
                        }
                    )
                    properties["keyword"] = viewModel.searchQueryState.value
                    appNavigationViewModel.weAnalytics.track(
                        "Search",
                        properties
                    )
                },
                leadingIcon = R.drawable.ic_search_24,
                onSearchIconClicked = {}
            )
        }



        // The count line appears only when the refresh has finished (NotLoading) and at least one
        // item is present. For example, 12 items formats showing_results_count with 12. During
        // Error or Loading this item is still added but draws nothing.
        item {
            when (spacesList.loadState.refresh) {
                is LoadState.Error -> {}
                is LoadState.Loading -> {}
                is LoadState.NotLoading -> {
                    with(spacesList) {
                        if (itemCount > 0) {
                            Text(
                                text = stringResource(
                                    R.string.showing_results_count,
                                    itemCount
                                ),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = MaterialTheme.space.space16,
                                        end = MaterialTheme.space.space16
                                    ),
                                color = MaterialTheme.colorScheme.onBackground,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
            }
        }

        // Same condition as the count line, so the count and its divider always appear or
        // disappear together.
        item {
            with(spacesList) {
                when (spacesList.loadState.refresh) {
                    is LoadState.Error -> {}
                    is LoadState.Loading -> {}
                    is LoadState.NotLoading -> {
                        if (itemCount > 0) {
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
            }
        }


        // The body rows are chosen here while the list content is being built. A change in refresh
        // state swaps the whole set of rows rather than toggling visibility inside fixed items.
        when (spacesList.loadState.refresh) {
            is LoadState.Error -> {
                item {
                    ShowHorizontalError(
                        modifier = Modifier
                            .height(MaterialTheme.space.space208)
                            .fillMaxWidth()
                    ) {
                        // Retry asks the paging source to reload from the start, which moves
                        // refresh back to Loading and shows the placeholders again.
                        spacesList.refresh()
                    }
                }
            }

            is LoadState.Loading -> {
                // A fixed nine skeleton rows stand in for results while the first page loads. They
                // do not reflect how many results will arrive.
                items(9) {
                    // The padding is applied inside the fixed size, so the drawn placeholder is
                    // smaller than the box by the padding on each side plus the extra bottom
                    // padding.
                    Box(
                        modifier = Modifier
                            .size(
                                width = MaterialTheme.space.space96,
                                height = MaterialTheme.space.space208
                            )
                            .padding(MaterialTheme.space.space16)
                            .padding(bottom = MaterialTheme.space.space32)
                    ) {
                        // Alpha runs from 1 to 0 over 1000 ms and then reverses, so each
                        // placeholder fades out and back in over a 2000 ms cycle until it leaves
                        // composition.
                        val infiniteTransition = rememberInfiniteTransition()
                        val alpha by infiniteTransition.animateFloat(
                            initialValue = 1f,
                            targetValue = 0f,
                            animationSpec = infiniteRepeatable(
                                animation = tween(1000),
                                repeatMode = RepeatMode.Reverse
                            )
                        )
                        Canvas(
                            modifier = Modifier
                                .height(MaterialTheme.space.space208)
                                .fillMaxWidth(),
                            onDraw = {
                                drawRoundRect(
                                    color = Color.DarkGray.copy(alpha = alpha)
                                )
                            }
                        )
                    }
                }
            }

            is LoadState.NotLoading -> {

                // After a finished refresh with zero items, a single centred empty-state image
                // replaces the result rows.
                if (spacesList.itemCount == 0)
                    item {
                        Box(modifier = Modifier.fillMaxSize()) {
                            Image(
                                painter = painterResource(id = R.drawable.empty_spaces),
                                contentDescription = stringResource(R.string.empty_space_results),
                                Modifier.align(Alignment.Center)
                            )
                        }
                    }
                else
                    items(
                        count = spacesList.itemCount,
                        key = spacesList.itemKey(),
                        contentType = spacesList.itemContentType()
                    ) {
                        // Reading an item by index also tells the paging library which position is
                        // being viewed, and that is what triggers loading of further pages as the
                        // user nears the end.
                        val response = spacesList[it]!!
                        // The card width is the screen width in dp minus 32, so a 360 dp screen
                        // gives a 328 dp card, with the start padding added outside that width. In
                        // the click handler, address and city are checked independently. A
                        // response with both navigates twice, detail first and then the spaces
                        // list. A response with neither does nothing on tap.
                        SpaceCityCard(
                            modifier = Modifier
                                .padding(start = MaterialTheme.space.space16)
                                .width(
                                    (LocalConfiguration.current.screenWidthDp - 32).dp
                                ),
                            response = response,
                            onClick = {
                                var item = response
                                item.details.address?.let {
                                    // A card whose details carry an address opens the detail
                                    // screen for that one space. The search's spaceType is passed
                                    // through as the detail screen.
                                    navController.navigate(
                                        SpaceDetail(
                                            spaceId = item.id,
                                            screen = data.spaceType,
                                            isFromRecentSearch = true
                                        )
                                    )
                                }

                                item.details.city?.let {
                                    // A card whose details carry a city opens the spaces list
                                    // limited to this single area id. The screen falls back to
                                    // "DayPassType" when the search data has none.
                                    navController.navigate(
                                        Spaces(
                                            listTypeId = data.listTypeId,
                                            areasId = listOf(item.id),
                                            screen = data.spaceType ?: "DayPassType",
                                        )
                                    )
                                }
                            }
                        )
                    }
            }
        }



        // This is checked separately from refresh, so these placeholders can follow already loaded
        // cards while the next page is being fetched.
        if (spacesList.loadState.append is LoadState.Loading) {
            items(9) {
                Box(
                    modifier = Modifier
                        .size(
                            width = MaterialTheme.space.space96,
                            height = MaterialTheme.space.space208
                        )
                        .padding(MaterialTheme.space.space16)
                        .padding(bottom = MaterialTheme.space.space32)
                ) {
                    // Each appended placeholder runs its own copy of the same 1000 ms reversing
                    // fade used for the first-load skeletons.
                    val infiniteTransition = rememberInfiniteTransition()
                    val alpha by infiniteTransition.animateFloat(
                        initialValue = 1f,
                        targetValue = 0f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(1000),
                            repeatMode = RepeatMode.Reverse
                        )
                    )
                    Canvas(
                        modifier = Modifier
                            .height(MaterialTheme.space.space208)
                            .fillMaxWidth(),
                        onDraw = {
                            drawRoundRect(
                                color = Color.DarkGray.copy(alpha = alpha)
                            )
                        }
                    )
                }
            }
        }
    }
}
