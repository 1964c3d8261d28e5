/*
 * Builds a space-browsing screen that switches between a map with a horizontal card row and a
 * vertical paged list, both fed by one LazyPagingItems stream from SpaceMapViewModel.
 * SpaceMapScreen applies its creation arguments once and sets up the top bar.
 * ExploreSpaceMapScreenContent then collects filter and paging state, hosts the filter bottom
 * sheet and animates between the two views on the toggle flag. In the map view, the first visible
 * card decides the camera target, and coordinates and price labels come from the same snapshot
 * list, so markers and cards share indexes. Applying a filter records a per-filter flag in the
 * view model while a coroutine hides the sheet and reloads the spaces.
 */
package com.solnerio.android.ui.screens.map

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ListAlt
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.rememberCameraPositionState
import com.solnerio.android.R
import com.solnerio.android.ui.components.FilterSection
import com.solnerio.android.ui.components.LocationTopBar
import com.solnerio.android.ui.components.MapSection
import com.solnerio.android.ui.components.SearchBar
import com.solnerio.android.ui.components.ShowBottomSheet
import com.solnerio.android.ui.components.ShowSwipeRefresh
import com.solnerio.android.ui.components.SpaceFilterBottomSheet
import com.solnerio.android.ui.navigation.pojo.SpaceDetail
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.FilterType
import com.solnerio.data.local.room.entity.SpaceDataEntity
import kotlinx.coroutines.launch

/**
 * Entry composable: reads the map/list toggle, applies the navigation arguments on creation and
 * hands everything to ExploreSpaceMapScreenContent, where a card click navigates to SpaceDetail
 * with the card's id.
 */
@Composable
fun SpaceMapScreen(
    locality: String? = null,
    openListView: Boolean,
    navController: NavController,
    viewModel: SpaceMapViewModel,
    appNavigationViewModel: AppNavigationViewModel,
) {
    // The toggle is read on each recomposition, so the ON_CREATE block below sees its current
    // value when the event fires. When the toggle is true the top bar gets an empty title and
    // isLocationType false; when it is false the title is null and the location type is on.
    val mapListToggle = viewModel.mapListToggle.collectAsStateWithLifecycle().value
    // rememberSaveable keeps this flag across configuration changes and saved-state restores, so a
    // new ON_CREATE after recreation does not apply openListView or locality a second time.
    var createArgsApplied by rememberSaveable { mutableStateOf(false) }
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.getSpaceFilter()
        viewModel.mapListToggle.value
        appNavigationViewModel.writeTopBarData(
            title = if (mapListToggle) "" else null,
            isLocationType = !mapListToggle,
            isShowNavigationIcon = true,
            isShowNotificationIcon = false,
            destination = "SpaceMapScreen"
        )
        // Guarding on the saved flag makes the arguments behave as one-shot inputs rather than
        // overwriting choices the user made afterwards.
        if (!createArgsApplied) {
            createArgsApplied = true
            if (openListView) viewModel.onListViewClicked()
            // A null locality skips the call, so no locality filter is applied unless one was
            // passed.
            locality?.let { viewModel.onLocalitiesChanged(it, appNavigationViewModel) }
        }
    }

    // The toggle is passed as listViewEnabled; when it is true the map container is shown, and
    // when it is false the paged list is shown.
    ExploreSpaceMapScreenContent(
        navController = navController,
        viewModel = viewModel,
        appNavigationViewModel = appNavigationViewModel,
        listViewEnabled = mapListToggle,
        onSpaceCardClicked = { id ->
            navController.navigate(SpaceDetail(spaceId = id, screen = "ExploreType"))
        }
    )
}

/**
 * Owns the modal filter sheet state and the coroutine scope shared by the sheet, the map container
 * and the list, and picks which view is visible.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExploreSpaceMapScreenContent(
    navController: NavController,
    viewModel: SpaceMapViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    listViewEnabled: Boolean,
    onSpaceCardClicked: (String) -> Unit,
) {

    // Both streams are collected here and shared by the map and list views, so switching views
    // does not start a second paging collection.
    val spaceFilterResponse by viewModel.spaceFilter.collectAsStateWithLifecycle()
    val spaces = viewModel.spaces.collectAsLazyPagingItems()

    // The sheet state starts hidden and lives outside the conditional below, so it persists while
    // the sheet itself is not composed.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    val isVisible = sheetState.isVisible
    // The back handler is enabled only while the sheet is visible, so Back hides the sheet first
    // instead of leaving the screen.
    BackHandler(isVisible) {
        scope.launch { HideExploreSheet(sheetState) }
    }

    // The sheet is composed only while its state reports visible; once hidden it leaves the
    // composition entirely.
    if (sheetState.isVisible) {
        ShowBottomSheet(
            sheetState = sheetState,
            onDismissRequest = {
                if (sheetState.isVisible) scope.launch { HideExploreSheetOnDismiss(sheetState) }
            }
        ) {
            // Each handler is wrapped in remember(viewModel), so the same instance is passed on
            // every recomposition and is rebuilt only if the view model changes.
            SpaceFilterBottomSheet(
                sheetTitle = viewModel.bottomSheetTitle.value,
                sheetType = viewModel.bottomSheetType.collectAsStateWithLifecycle().value,
                spacePrices = 100f..1500f,
                spacePrice = viewModel.spacePrice.collectAsStateWithLifecycle().value,
                spaceFilters = spaceFilterResponse,
                onCategoriesChange = remember(viewModel) { CategoryFilterChangeHandler(viewModel) },
                isCategorySelected = remember(viewModel) { CategoryContainsChecker(viewModel) },
                onLocalitiesChange = remember(viewModel) { AreaFilterChangeHandler(viewModel) },
                isLocalitySelected = remember(viewModel) { LocalityContainsChecker(viewModel) },
                onResetFilter = remember(viewModel) { SpaceFilterHandler(viewModel) },
                onPriceChange = remember(viewModel) { PriceChangeHandler(viewModel) },
                applyChangesAndFetchData = { category ->
                    // The flags below are set before the spaces reload, which waits for the sheet
                    // to hide.
                    scope.launch { HideSheetAndLoadSpaces(sheetState, viewModel, appNavigationViewModel) }
                    when (category) {
                        FilterType.Category -> {
                            // Flag slots are fixed: 0 is category, 1 is area and 2 is budget.
                            // FilterSection reads the same array as spaceFilterList. Category and
                            // area set their slot only when something is selected, so applying an
                            // empty category choice stores false.
                            viewModel.spaceFilterSubmitFlags[0] =
                                viewModel.isSpaceCategoriesNotEmpty()
                        }

                        FilterType.Area -> {
                            viewModel.spaceFilterSubmitFlags[1] = viewModel.isSpaceLocalitiesNotEmpty()
                        }

                        // Budget sets its slot to true on every apply, whatever price was chosen.
                        FilterType.Budget -> viewModel.spaceFilterSubmitFlags[2] = true
                    }
                }
            )
        }
    }

    // Both views sit in the same parent, and AnimatedVisibility fades one out while the other
    // comes in, so they are briefly composed together during the switch.
    AnimatedVisibility(visible = listViewEnabled) {
        SpaceMapContainer(
            modifier = Modifier.fillMaxSize(),
            navController = navController,
            viewModel = viewModel,
            spaces = spaces,
            onSpaceClicked = onSpaceCardClicked,
            onFilterClicked = { index, item ->
                scope.launch {
                    // The filter index and label from the chip row are passed on with the sheet
                    // state, and the action runs in the scope's coroutine because it receives the
                    // suspendable sheet state.
                    SpaceFilterClickAction(viewModel, index, item, appNavigationViewModel, sheetState)
                }
            }
        )
    }

    AnimatedVisibility(visible = !listViewEnabled) {
        // Only refresh loading drives the pull indicator; append loading is shown as placeholder
        // items inside the list instead.
        val loading = spaces.loadState.refresh is LoadState.Loading
        // ExploreSpaceListContent(...) returns a composable lambda, and the trailing () invokes it
        // inside the swipe-refresh content slot.
        ShowSwipeRefresh(
            isRefreshing = loading,
            onRefresh = { viewModel.getSpaces(appNavigationViewModel) },
            content = { ExploreSpaceListContent(navController, spaces, viewModel, appNavigationViewModel, onSpaceCardClicked, scope, sheetState)() }
        )
    }
}

/**
 * Map view. The card row's LazyListState is shared with the camera effect and MapSection, so
 * scrolling the cards moves the camera and changes the index handed to the map.
 */
@Composable
fun SpaceMapContainer(
    modifier: Modifier,
    navController: NavController,
    viewModel: SpaceMapViewModel,
    spaces: LazyPagingItems<SpaceDataEntity>,
    onSpaceClicked: (String) -> Unit,
    onFilterClicked: (Int, String) -> Unit
) {

    // Holds the search bar's focus state; it is updated through SpaceMapFocusChangeHandler on each
    // focus event.
    val isFocused = remember { mutableStateOf(false) }

    val lazyListState = rememberLazyListState()
    // itemSnapshotList holds only pages that are already loaded and does not trigger page loads,
    // unlike items[index]. A space or placeholder without a lat or lng gets the fallback
    // coordinate, so indexes stay aligned with the cards.
    val locationList =
        spaces.itemSnapshotList
            .map {
                val lat = it?.location?.lat
                val lng = it?.location?.lng
                // For example, a loaded space with lat 12.5 and a null lng still produces one
                // entry, at the fallback coordinate, so entry n stays tied to card n.
                if (lat != null && lng != null) LatLng(lat, lng) else LatLng(28.7041, 77.1025)
            }
    // The initializer runs only on first composition, so it uses the first loaded space, or the
    // fallback if none are loaded yet, at zoom 15. Later moves come from the effect below.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(
            locationList.firstOrNull() ?: LatLng(
                /* latitude = */ 28.7041,
                /* longitude = */ 77.1025
            ), 15f
        )
    }

    // The effect restarts whenever the first visible index changes or a newly loaded page changes
    // the coordinate list. A restart cancels any camera animation still running.
    LaunchedEffect(lazyListState.firstVisibleItemIndex, locationList) {
        // The size check covers the case where the row shows more entries than loaded spaces, such
        // as placeholder items. For example, index 4 with a three-item list falls back to the
        // default coordinate.
        val target = if (lazyListState.firstVisibleItemIndex < locationList.size)
            locationList[lazyListState.firstVisibleItemIndex] else LatLng(
            /* latitude = */ 28.7041,
            /* longitude = */ 77.1025
        )
        // The effect zooms to 16 over 2000 ms, one step closer than the initial zoom of 15.
        val update = CameraUpdateFactory.newLatLngZoom(target, 16f)
        cameraPositionState.animate(update, 2000)
    }

    ConstraintLayout(
        modifier = modifier
    ) {
        // The refs are used as follows: search is pinned by SpaceMapHeaderConstraints, filter is
        // placed relative to search, and list uses SpaceMapFillConstraints. The map fills the
        // layout behind all three.
        val (search, filter, list) = createRefs()

        // Price label per space: first pass price, else first membership price, else "not available"
        val priceList = spaces.itemSnapshotList.map { space ->
            var price: String? = null
            // Only the first pass is considered; later passes never affect the label.
            val passAmount = space?.passes?.firstOrNull()?.passAmount?.actualAmount
            if (passAmount != null) {
                // The unit is per day unless the first pass has isAllowedAddonHrs set to true, in
                // which case it is per hour. For example, an actualAmount of 250.0 with add-on
                // hours allowed gives the formatted amount followed by the slash_hour string.
                val unit = if (space?.passes?.firstOrNull()?.passAmount?.actualAmount != null &&
                    space.passes?.firstOrNull()?.isAllowedAddonHrs != true
                ) stringResource(R.string.slash_day) else stringResource(R.string.slash_hour)
                price = stringResource(R.string.price_format_double, passAmount) + unit
            }
            if (price == null) {
                // This branch runs only when no pass price exists. The first membership's amount
                // is formatted with the slash_month suffix, and any space without either price
                // gets the not_available string.
                price = if (space?.memberships?.firstOrNull()?.membershipAmount?.actualAmount != null) {
                    space.memberships?.firstOrNull()?.membershipAmount?.actualAmount?.let {
                        stringResource(R.string.price_format_double, it)
                    } + stringResource(R.string.slash_month)
                } else stringResource(R.string.not_available)
            }
            price
        }

        // MapSection receives the first visible index along with the coordinate and price lists,
        // which are built from the same itemSnapshotList and so share indexes.
        MapSection(
            Modifier.fillMaxSize(),
            cameraPositionState,
            lazyListState.firstVisibleItemIndex,
            locationList,
            priceList
        )

        // The bar is read-only, so tapping it only opens SearchScreen, through both the modifier
        // click and the search icon.
        SearchBar(
            modifier = Modifier.constrainAs(search, SpaceMapHeaderConstraints)
                .background(MaterialTheme.colorScheme.background)
                .clip(MaterialTheme.shapes.extraSmall)
                .border(MaterialTheme.space.space1, MaterialTheme.colorScheme.outline)
                .onFocusEvent(remember(isFocused) { SpaceMapFocusChangeHandler(isFocused) })
                .clickable(onClick = remember(navController) { SpaceMapSearchBarClick(navController) }),
            leadingIcon = R.drawable.ic_search_24,
            isReadOnly = true,
            onSearchIconClicked = remember(navController) { SpaceMapSearchIconClick(navController) }
        )

        // The constraint object is remembered per search ref, so it is not rebuilt on each
        // recomposition.
        FilterSection(
            modifier = Modifier.constrainAs(filter, remember(search) { SpaceMapBelowSearchBarConstraints(search) }),
            isPriceChanged = viewModel.isPriceNotChanged(),
            popularSpace = viewModel.isPopularSpace.collectAsStateWithLifecycle().value,
            spaceFilterList = viewModel.spaceFilterSubmitFlags,
            onFilterClicked = onFilterClicked
        )

        // Shares lazyListState with the map effect, so the first visible card decides the camera
        // target and the index passed to MapSection.
        MapSpaceList(
            modifier = Modifier.constrainAs(list, SpaceMapFillConstraints),
            model = viewModel,
            state = lazyListState,
            items = spaces,
            onSpaceClick = onSpaceClicked,
            onListViewEnabled = remember(viewModel) { SpaceMapListViewClick(viewModel) }
        )
    }
}

/**
 * Stacks the list-view toggle button above the horizontal card row; it adds no state of its own
 * and passes the shared LazyListState down.
 */
@Composable
private fun MapSpaceList(
    modifier: Modifier,
    model: SpaceMapViewModel,
    state: LazyListState,
    items: LazyPagingItems<SpaceDataEntity>,
    onSpaceClick: (String) -> Unit,
    onListViewEnabled: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The whole row is the click target, and it calls onListViewEnabled, which
        // SpaceMapContainer supplies as SpaceMapListViewClick(viewModel).
        Row(
            modifier = Modifier
                .clip(MaterialTheme.shapes.extraSmall)
                .background(MaterialTheme.colorScheme.background)
                .clickable { onListViewEnabled() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Icon(
                imageVector = Icons.AutoMirrored.Outlined.ListAlt,
                contentDescription = "",
                modifier = Modifier
                    .size(MaterialTheme.space.space24)
                    .padding(horizontal = MaterialTheme.space.space4, vertical = MaterialTheme.space.space5),
                tint = MaterialTheme.colorScheme.primary
            )

            Text(
                text = stringResource(id = R.string.list_view),
                modifier = Modifier.padding(end = MaterialTheme.space.space4),
                color = MaterialTheme.colorScheme.primary,
                fontSize = MaterialTheme.font.font12,
                fontWeight = FontWeight.W300
            )
        }

        // The card row receives the same state that the camera effect watches, so its scroll
        // position drives the map.
        ExploreSpacesMedium(
            modifier = Modifier.fillMaxWidth(),
            model = model,
            state = state,
            items = items,
            onCardClicked = { onSpaceClick(it) },
        )

    }
}

/**
 * Horizontal card row whose content depends on the paging refresh state, with extra placeholders
 * appended while the next page loads.
 */
@Composable
private fun ExploreSpacesMedium(
    modifier: Modifier,
    model: SpaceMapViewModel,
    state: LazyListState,
    items: LazyPagingItems<SpaceDataEntity>,
    onCardClicked: (String) -> Unit
) {

    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(MaterialTheme.space.space16),
        verticalAlignment = Alignment.CenterVertically
    ) {

        when (items.loadState.refresh) {
            is LoadState.Error -> {
                // The error item appears only when nothing is loaded; if earlier items exist, a
                // refresh error leaves the current cards on screen.
                if (items.itemCount < 1)
                    item { ExploreSpacesMediumErrorItem(items)(this) }
            }

            is LoadState.Loading -> {
                // Four shimmer placeholders fill the row during refresh.
                items(4, itemContent = exploreSpacesMediumShimmerItem)
            }

            is LoadState.NotLoading -> {
                if (items.itemCount <= 0)
                    item { ExploreSpacesMediumEmptyItem(model)(this) }
                else {
                    // The card content holder is created once per content build and shared by
                    // every item lambda.
                    val mediumItem = ExploreSpacesMediumItem(items, onCardClicked)
                    // itemKey and itemContentType let the row keep its scroll position and reuse
                    // item compositions when pages are inserted or reloaded.
                    items(
                        count = items.itemCount,
                        key = items.itemKey(),
                        contentType = items.itemContentType()
                    ) { spaceIndex ->
                        with(mediumItem) { Item(spaceIndex) }
                    }
                }
            }
        }

        // This check is independent of refresh, so the append placeholders follow whatever the
        // refresh branch emitted.
        if (items.loadState.append is LoadState.Loading) {
            items(4, itemContent = exploreSpacesMediumAppendShimmerItem)
        }

    }
}

/**
 * List view: a top bar, then a LazyColumn with a sticky search and filter header over the paged
 * cards. It also reacts to a "locationUpdated" flag set on this entry's saved state.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ExploreSpaceList(
    modifier: Modifier,
    navController: NavController,
    spaces: LazyPagingItems<SpaceDataEntity>,
    viewModel: SpaceMapViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    onSpaceCardClicked: (String) -> Unit,
    onFilterClick: (Int, String) -> Unit
) {

    // The list state is passed to the location collector, presumably so it can act on the scroll
    // position when a reload happens.
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Reload the spaces when another screen reports a changed location
    LaunchedEffect(Unit) {
        // The back stack entry current when the effect starts is used. With no entry the effect
        // returns and no location updates are observed.
        val navBackStackEntry = navController.currentBackStackEntry
        val savedStateHandle = navBackStackEntry?.savedStateHandle ?: return@LaunchedEffect
        // getStateFlow starts from false. Because the effect is keyed on Unit, collection lasts as
        // long as this composable stays composed.
        savedStateHandle.getStateFlow("locationUpdated", false).collect(
            ExploreSpaceListFlowCollector(viewModel, navController, appNavigationViewModel, coroutineScope, lazyListState)
        )
    }

    Column(
        modifier = modifier
    ) {

        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

        // The top bar sits outside the LazyColumn, so it does not scroll with the list.
        MapListTopBar(model = viewModel, controller = navController)

        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Keeps the search field and filter chips pinned at the top while the list scrolls.
            // This needs the ExperimentalFoundationApi opt-in above.
            val stickyHeaderContent = ExploreSpaceListStickyHeader(navController, viewModel, onFilterClick, spaces, appNavigationViewModel)
            // The header content is built once per content build and invoked with the item scope
            // and header index that stickyHeader provides.
            stickyHeader { stickyHeaderContent(this, it) }

            // Mirrors the map row: an error with no items emits an error item, refresh loading
            // shows 3 placeholders, and append loading adds 3 more at the end.
            when (spaces.loadState.refresh) {
                is LoadState.Error -> {
                    if (spaces.itemCount < 1)
                        item { ExploreSpaceListErrorItem(spaces)(this) }
                }

                is LoadState.Loading -> {
                    // Three shimmer rows replace the list while a refresh loads.
                    items(3, itemContent = exploreSpaceListShimmerItem)
                }

                is LoadState.NotLoading -> {
                    if (spaces.itemCount <= 0)
                        // The empty section is shown only after loading finishes with zero items,
                        // so it never flashes during a refresh.
                        item { ExploreSpaceEmptySection(viewModel) }
                    else items(spaces.itemCount, key = spaces.itemKey(), contentType = spaces.itemContentType()) { spaceIndex ->
                        ExploreSpaceListItem(spaces, onSpaceCardClicked, spaceIndex)
                    }
                }
            }

            // Append placeholders are added after whichever refresh branch ran, so they sit below
            // the real rows.
            if (spaces.loadState.append is LoadState.Loading) {
                items(3, itemContent = exploreSpaceListAppendShimmerItem)
            }

        }

    }

}

/**
 * Shows the stored city as the current location, with location and notification buttons that
 * navigate by string route to LocationScreen and NotificationScreen.
 */
@Composable
private fun MapListTopBar(
    model: SpaceMapViewModel,
    controller: NavController
) {
    // The flow starts from null, so until it emits, or whenever it has no city name, the bar shows
    // the select_location text.
    val cityData by model.readCurrentLocation.collectAsStateWithLifecycle(initialValue = null)
    LocationTopBar(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = MaterialTheme.space.space16),
        topTextCaption = R.string.your_location,
        showNotification = true,
        location = cityData?.cityName ?: stringResource(id = R.string.select_location),
        onLocationRedirect = { controller.navigate("LocationScreen") },
        onEndFloatBtnClicked = { controller.navigate("NotificationScreen") }
    )

}
