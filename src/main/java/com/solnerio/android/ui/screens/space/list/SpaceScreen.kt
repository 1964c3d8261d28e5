/*
 * Shows a paged, filterable list of spaces. SpaceScreen collects the view model's filter and
 * paging flows, logs the screen view, resets the top bar on every resume and fetches the first
 * page only when the paged list is empty at creation. It also listens for a "locationUpdated" flag
 * on the current back stack entry's saved state and passes each value to SpaceFilterCollector.
 * SpaceContent renders a sticky filter header, a body chosen by the refresh load state, extra rows
 * chosen by the append load state and a trailing spacer. Hiding the filter sheet clears the
 * filters.
 */
package com.solnerio.android.ui.screens.space.list

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.solnerio.analytics.Analytics
import com.solnerio.android.ui.components.ShowBottomSheet
import com.solnerio.android.ui.navigation.pojo.SpaceDetail
import com.solnerio.android.ui.navigation.pojo.Spaces
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.data.local.room.entity.SpaceDataEntity
import com.solnerio.data.pojo.response_model.space.SpaceFilterResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.launch

@Composable
fun SpaceScreen(
    viewModel: SpaceViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    navController: NavController,
    data: Spaces
) {
    // Keyed on Unit, so the event is logged once per entry into composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Spaces Screen")
    }
    val spaceFilters by viewModel.spaceFilter.collectAsStateWithLifecycle()
    val spaces = viewModel.spaces.collectAsLazyPagingItems()
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()


    // A new instance is built on each recomposition, but the effect below is keyed on Unit and
    // never restarts, so it keeps using the first one.
    val locationUpdatedCollector = SpaceFilterCollector(
        viewModel = viewModel,
        data = data,
        navController = navController,
        appNavigationViewModel = appNavigationViewModel,
        coroutineScope = coroutineScope,
        lazyState = listState
    )

    LaunchedEffect(Unit) {
        // With no current back stack entry the effect returns without collecting. An absent key
        // starts the flow at false.
        val stateFlow = navController.currentBackStackEntry
            ?.savedStateHandle
            ?.getStateFlow("locationUpdated", false)
            ?: return@LaunchedEffect
        // collect suspends for as long as the effect stays in composition.
        stateFlow.collect(locationUpdatedCollector)
    }

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // This runs on every resume, so coming back from another screen applies these top bar
        // settings again.
        appNavigationViewModel.writeTopBarData(null, true, true, true, "")
    }
    // Load the first page only when nothing has been loaded yet
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        if (spaces.itemCount == 0) {
            viewModel.assignInitialValues(data, appNavigationViewModel)
            viewModel.getSpaces(data.listTypeId, appNavigationViewModel)
        }
    }
    SpaceContent(
        viewModel = viewModel, listTypeId = data.listTypeId, data = data,
        lazyListState = listState, navController = navController,
        spaces = spaces, appNavigationViewModel = appNavigationViewModel,
        spaceFilters = spaceFilters,
        onSpaceClicked = { id ->
            navController.navigate(
                SpaceDetail(
                    spaceId = id,
                    screen = data.screen, isFromPopularSpace = data.isFromPopular
                )
            )
        },
    )
}
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun SpaceContent(
    viewModel: SpaceViewModel, listTypeId: String?, data: Spaces,
    lazyListState: LazyListState, navController: NavController,
    spaces: LazyPagingItems<SpaceDataEntity>,
    appNavigationViewModel: AppNavigationViewModel, spaceFilters: Result<SpaceFilterResponse>,
    onSpaceClicked: (String) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // The lambda always returns true, so no sheet change is refused. Any move to Hidden, whether
    // by swipe, back or dismiss, clears the filters with a range built from the route's price
    // bounds, e.g. minPrice 0 and maxPrice 500 give 0..500.
    val sheetState = rememberModalBottomSheetState(confirmValueChange = { sheetValue ->
        if (sheetValue == SheetValue.Hidden) {
            viewModel.clearFilter(data.minPrice..data.maxPrice)
        }
        true
    })
    val isPopularSpace by viewModel.isPopularSpace.collectAsStateWithLifecycle()
    // True if any submit flag is set or popular mode is on, e.g. flags [false, true] give true.
    // The header uses it to decide whether to show clear filter.
    val anyFilters = viewModel.spaceFilterSubmitFlags.any { it } || isPopularSpace
    // Enabled only while the sheet is visible, so back closes the sheet first. Once the sheet is
    // hidden, back goes to normal navigation.
    BackHandler(sheetState.isVisible) {
        coroutineScope.launch {
            sheetState.hide()
        }
    }
    // The sheet is composed only while its state is visible. The header gets the same sheetState.
    if (sheetState.isVisible) {
        ShowBottomSheet(
            sheetState = sheetState,
            onDismissRequest = {
                coroutineScope.launch {
                    sheetState.hide()
                }
            },
            content = {
                SpaceFilterSheetContent(
                    viewModel, data, spaceFilters, coroutineScope,
                    listTypeId, appNavigationViewModel, sheetState
                )
            }
        )
    }


    LazyColumn(modifier = Modifier.fillMaxSize(), state = lazyListState) {

        // The header stays pinned while the list scrolls. stickyHeader needs the
        // ExperimentalFoundationApi opt-in above.
        stickyHeader {

            Content(
                i = it, navController = navController, spaces = data,
                viewModel = viewModel, listTypeId = listTypeId,
                appNavigationViewModel = appNavigationViewModel, scope = coroutineScope,
                state = sheetState, isShowClearFilter = anyFilters,
                items = spaces,
            )

        }
        // The refresh state picks the body. Loading shows three placeholder rows, Error shows one
        // error row, and NotLoading shows an empty row at zero items or the keyed space rows
        // otherwise.
        when (spaces.loadState.refresh) {
            is LoadState.Loading -> {
                items(3) {
                    Content(it, data)
                }
            }

            is LoadState.Error -> {
                item {
                    SpaceErrorItem(spaces)

                }
            }

            is LoadState.NotLoading -> {
                if (spaces.itemCount < 1) {
                    item {
                        SpaceEmptyItem(viewModel)
                    }
                } else {
                    // itemKey and itemContentType let the LazyColumn keep each row's state tied to
                    // its item when new pages arrive.
                    items(
                        count = spaces.itemCount,
                        key = spaces.itemKey(),
                        contentType = spaces.itemContentType()
                    ) { index ->
                        SpaceClickableItem(onSpaceClicked, spaces, data, index)
                    }
                }
            }
        }
        // The append state adds rows below the body. It shows three shimmer rows while the next
        // page loads, and an append error adds nothing.
        when (spaces.loadState.append) {
            is LoadState.Loading -> {
                items(3, itemContent = ComposableSingletonsSpaceScreenKt.spaceCardShimmerItem)
            }

            is LoadState.NotLoading -> {
                if (spaces.loadState.refresh !is LoadState.NotLoading && spaces.itemCount > 10) {
                    items(
                        count = spaces.itemCount,
                        key = spaces.itemKey(),
                        contentType = spaces.itemContentType()
                    ) { index ->
                        SpaceEntityItem(spaces, onSpaceClicked, data, index)
                    }

                }
            }

            else -> {}
        }

        // Adds 20 dp of space after the last row.
        item {
            Spacer(Modifier.height(20.dp))
        }
    }
}
