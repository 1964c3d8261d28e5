/*
 * Draws the header block above the space list: a search field, a row of filters, and a bar that
 * shows the result count and an optional clear-filter action. Tapping the search field navigates
 * to the SearchData route with the current screen, list type id and no categories. Filter taps and
 * clear-filter both go through SpaceViewModel. Each passes a callback that reloads the list
 * through getSpaces with listTypeId and appNavigationViewModel. The caller supplies the coroutine
 * scope and sheet state, so a filter tap can open the caller's bottom sheet.
 */
package com.solnerio.android.ui.screens.space.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems

import com.solnerio.android.R
import com.solnerio.android.ui.components.FilterBottomSection
import com.solnerio.android.ui.components.FilterSection
import com.solnerio.android.ui.components.OutlinedFieldIconAtStart
import com.solnerio.android.ui.navigation.pojo.SearchData
import com.solnerio.android.ui.navigation.pojo.Spaces
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.local.room.entity.SpaceDataEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The opt-in is needed because SheetState is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LazyItemScope.Content(
    i: Int,
    navController: NavController,
    spaces: Spaces,
    viewModel: SpaceViewModel,
    listTypeId: String?,
    appNavigationViewModel: AppNavigationViewModel,
    scope: CoroutineScope,
    state: SheetState,
    isShowClearFilter: Boolean,
    items: LazyPagingItems<SpaceDataEntity>,
) {
    // The opaque background colour stops list content behind this column from showing through it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The clickable modifier and onClick both navigate to the same SearchData route, so a tap
        // caught by either one opens search.
        OutlinedFieldIconAtStart(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16, vertical = 0.dp)
                .clickable {
                    // spaceCategories is the JSON text of an empty list, "[]", so search always
                    // opens with no categories selected, whatever filters are active here.
                    navController.navigate(
                        SearchData(
                            spaceType = spaces.screen,
                            listTypeId = spaces.listTypeId,
                            spaceCategories =
                            Json.encodeToString(emptyList<String>())
                        )
                    )
                },
            iconRes = R.drawable.ic_search_24,
            onClick = {
                navController.navigate(
                    SearchData(
                        spaceType = spaces.screen,
                        listTypeId = spaces.listTypeId,
                        spaceCategories =
                        Json.encodeToString(emptyList<String>())
                    )
                )
            },
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(MaterialTheme.space.space16),
        )
        // The price flag compares the view model's start and end prices with the bounds of the
        // range in spaces.
        FilterSection(
            modifier = Modifier.fillMaxWidth(),
            isPriceChanged = spaces.minPrice != viewModel.startSpacePrice.floatValue ||
                    viewModel.endSpacePrice.floatValue != spaces.maxPrice,
            popularSpace = viewModel.isPopularSpace(),
            spaceFilterList = viewModel.spaceFilterSubmitFlags,
            onFilterClicked = { index, colName ->
                viewModel.onFilterClicked(index, colName) {
                    // getSpaces runs only inside the callback given to onFilterClicked, so the
                    // view model decides whether and when the list reloads after a filter change.
                    viewModel.getSpaces(
                        spaceTypeId = listTypeId,
                        appNavigationViewModel = appNavigationViewModel,
                    )
                }
                // every filter except index 3 opens the bottom sheet
                if (index != 3) {
                    // show() is a suspend function, so it has to run in the caller's scope; launch
                    // returns at once and the sheet animates in asynchronously.
                    scope.launch {
                        state.show()
                    }
                }
            }
        )
        // spacing when the clear filter button is hidden
        if (!isShowClearFilter) {
            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        }
        // total space count
        val totalItems = items.itemCount
        // itemCount is the number of items the paging list currently presents, so the shown total
        // can change as pages load. Clear-filter passes the full span minPrice..maxPrice as the
        // price range to reset to. For example, bounds 10 and 500 give the range 10.0..500.0,
        // which matches the bounds the price flag above compares against. It then reloads through
        // the same getSpaces callback used for filter taps.
        FilterBottomSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16, vertical = 0.dp),
            itemCount = totalItems,
            showClearFilter = isShowClearFilter,
            onClearFilter = {
                viewModel.clearFilterClicked(
                    priceRange = spaces.minPrice.rangeTo(
                        spaces.maxPrice
                    ),
                    doApiCall = {
                        viewModel.getSpaces(
                            spaceTypeId = listTypeId,
                            appNavigationViewModel = appNavigationViewModel
                        )
                    }
                )
            }
        )
    }
}
