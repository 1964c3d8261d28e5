/*
 * Builds the sticky header of the explore space list: a search field, a filter row and a bottom
 * bar with item count, clear-filter and view-toggle actions. Visible state comes from
 * SpaceMapViewModel (price check, popular-space flow, submitted filter flags) and from the paged
 * items. Taps either navigate with NavController, go to the supplied onFilterClicked callback, or
 * call back into the view model. Clearing filters reloads spaces through appNavigationViewModel.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import com.solnerio.android.R
import com.solnerio.android.ui.components.FilterBottomSection
import com.solnerio.android.ui.components.FilterSection
import com.solnerio.android.ui.components.OutlinedFieldIconAtStart
import com.solnerio.android.ui.navigation.pojo.SearchData
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.local.room.entity.SpaceDataEntity
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ExploreSpaceListStickyHeader(
    private val navController: NavController,
    private val viewModel: SpaceMapViewModel,
    private val onFilterClicked: (Int, String) -> Unit,
    private val spaces: LazyPagingItems<SpaceDataEntity>,
    private val appNavigationViewModel: AppNavigationViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An opaque background keeps list rows that scroll beneath the sticky header from showing
        // through it.
        Column(modifier = Modifier.background(MaterialTheme.colorScheme.background)) {
            // The clickable modifier and the component's own onClick both open the same search
            // destination, so tapping anywhere on the field leads to the search screen.
            OutlinedFieldIconAtStart(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.space.space16)
                    .fillMaxWidth()
                    .clickable(onClick = remember(navController) {
                        {
                            // The search opens with spaceType "ExploreType" and no categories,
                            // encoded by kotlinx.serialization as the JSON string "[]".
                            navController.navigate(
                                SearchData(
                                    spaceType = "ExploreType",
                                    spaceCategories = Json.encodeToString(emptyList<String>()),
                                )
                            )
                        }
                    }),
                iconRes = R.drawable.ic_search_24,
                onClick = remember(navController) {
                    {
                        navController.navigate(
                            SearchData(
                                spaceType = "ExploreType",
                                spaceCategories = Json.encodeToString(emptyList<String>()),
                            )
                        )
                    }
                }
            )
            Spacer(Modifier.height(MaterialTheme.space.space16))
            // popularSpace is collected with lifecycle awareness, so the header recomposes when
            // the flow changes while the screen is at least started.
            FilterSection(
                modifier = Modifier.fillMaxWidth(),
                isPriceChanged = viewModel.isPriceNotChanged(),
                popularSpace = viewModel.isPopularSpace
                    .collectAsStateWithLifecycle().value,
                spaceFilterList = viewModel.spaceFilterSubmitFlags,
                onFilterClicked = onFilterClicked
            )
            Spacer(Modifier.height(MaterialTheme.space.space16))
            // itemCount is the count LazyPagingItems currently reports, so it grows as more pages
            // load rather than showing a server total.
            FilterBottomSection(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.space.space16),
                itemCount = spaces.itemCount,
                showClearFilter = viewModel.spaceFilterSubmitFlags.any { it } || viewModel.isPopularSpace
                    .collectAsStateWithLifecycle().value,
                showMapView = true,
                onMapViewClick = remember(viewModel) { { viewModel.onListViewClicked() } }, // to list view
                onClearFilter = remember(viewModel) {
                    {
                        // Clearing filters here only reloads spaces. Unlike the location-update
                        // path, it neither re-reads the filter nor scrolls the list to the top.
                        viewModel.clearFilterClicked {
                            viewModel.getSpaces(appNavigationViewModel)
                        }
                    }
                }
            )
            Spacer(Modifier.height(MaterialTheme.space.space16))
        }
    }

}
