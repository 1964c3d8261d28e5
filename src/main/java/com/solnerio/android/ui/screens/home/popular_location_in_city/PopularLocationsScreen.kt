/*
 * Shows the current city's popular areas as a paged three-column grid. PopularLocationsScreen logs
 * a screen-view event once, writes top bar data when the lifecycle dispatches ON_CREATE, and then
 * hands off to PopularLocationsContent. The content composable collects two flows from the view
 * model: the paging flow of areas and the current city. It then stacks a title, a search field
 * that opens the city search route, and the grid. The grid's cells are chosen from the paging
 * refresh state. Tapping an area card navigates to a Spaces route carrying that area's id.
 */
package com.solnerio.android.ui.screens.home.popular_location_in_city

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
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
import com.solnerio.android.App
import com.solnerio.android.R
import com.solnerio.android.ui.components.OutlinedFieldIconAtStart
import com.solnerio.android.ui.components.PopularAreaCard
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.navigation.pojo.Spaces
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.location.PopularAreaResponse

@Composable
fun PopularLocationsScreen(
    navController: NavController,
    viewModel: PopularLocationsViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // Runs once when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        // The screen name is passed as a literal string, so the analytics label changes only if
        // this text is edited.
        Analytics.weAnalytics.screenNavigated("Popular Locations Screen")
    }

    // The block runs when ON_CREATE reaches the lifecycle owner of this composition, so the top
    // bar is written by lifecycle events rather than on every recomposition.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(
            "Popular Locations",
            false,
            true,
            false,
            "ApplyCouponScreen"

        )
    }
    // The NavController and view model are passed straight through; the top-level composable holds
    // no UI of its own.
    PopularLocationsContent(navController, viewModel)
}

@Composable
private fun PopularLocationsContent(controller: NavController, model: PopularLocationsViewModel) {
    // Reading items from this LazyPagingItems by index tells Paging which items are being viewed,
    // which can start the load of the next page.
    val popularAreas: LazyPagingItems<PopularAreaResponse> =
        model.popularAreas.collectAsLazyPagingItems()
    // The value is null until the flow's first emission, so every use below goes through a safe
    // call.
    val location =
        model.readCurrentCityLocationDataFlow.collectAsStateWithLifecycle(initialValue = null).value


    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // While the location or its cityName is null, the title reads "Popular Location in N/A".
        Text(
            text = "Popular Location in ${location?.cityName ?: "N/A"}",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Start
        )
        Spacer(
            modifier = Modifier
                .height(MaterialTheme.space.space8)
        )
        // Both the clickable modifier and the field's onClick navigate to the same
        // "SearchCityScreen" string route.
        OutlinedFieldIconAtStart(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16)
                .clickable {
                    controller.navigate("SearchCityScreen")
                },
            hint = R.string.search_for_popular_locations,
            iconRes = R.drawable.ic_search_24,
            onClick = {
                controller.navigate("SearchCityScreen")
            }
        )

        Spacer(
            modifier = Modifier
                .height(MaterialTheme.space.space16)
        )

        // The grid has a fixed three columns, so any item that must fill a whole row declares a
        // span of 3.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = MaterialTheme.space.space16),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
        ) {
            // The grid's main content depends only on the refresh state. For example, an initial
            // load shows the shimmer cells, a failed refresh shows one error row, and a finished
            // refresh shows every loaded card.
            when (popularAreas.loadState.refresh) {
                is LoadState.Error -> {
                    // With a span of 3, the error section takes a full row instead of one narrow
                    // cell.
                    item(span = {
                        GridItemSpan(3)
                    }) {
                        // This message uses currentCityName, while the title above uses cityName.
                        // Retry calls the view model's getPopularAreas.
                        ShowErrorSection(
                            modifier = Modifier.fillMaxWidth(),
                            message = "${location?.currentCityName} has no Any popular Area. " +
                                    "\n" +
                                    "try to explore other cities popular Location!",
                            onRetry = model::getPopularAreas
                        )
                    }
                }

                LoadState.Loading -> {
                    // Six placeholder cells fill two rows of three while the first page loads.
                    items(
                        count = 6,
                        itemContent = popularLocationShimmerItem
                    )
                }

                is LoadState.NotLoading -> {
                    // The `!!` on popularAreas[index] requires each indexed item to be already
                    // loaded; a null placeholder would throw NullPointerException.
                    items(
                        count = popularAreas.itemCount,
                        key = popularAreas.itemKey(),
                        contentType = popularAreas.itemContentType()

                    ) { index: Int ->
                        val modifier = Modifier
                            .background(
                                color = MaterialTheme.colorScheme.background,
                                shape = MaterialTheme.shapes.medium
                            )
                            .clickable {
                                // The route is a Spaces object. Its listTypeId is read from the
                                // day_pass_key string resource, and areasId is a one-element list
                                // holding the tapped area's id.
                                controller.navigate(
                                    Spaces(
                                        listTypeId = App.R().getString(R.string.day_pass_key),
                                        screen = "DayPassType",
                                        areasId = listOf(popularAreas[index]!!.id)
                                    )
                                )
                            }
                        // The card's image height is fixed at space92, and the same loaded item is
                        // read again here by index.
                        PopularAreaCard(
                            modifier = modifier,
                            spaceImgHeight = MaterialTheme.space.space92,
                            item = popularAreas[index]!!
                        )
                    }
                }
            }

            // This block adds the full card list only when append is idle and refresh is Loading
            // or Error. For example, with refresh Error and 25 items, the error row is followed by
            // 25 cards; with 10 items, only the error row shows, because the count must exceed 10.
            if (popularAreas.loadState.append is LoadState.NotLoading &&
                popularAreas.loadState.refresh !is LoadState.NotLoading) {
                if (popularAreas.itemCount > 10)
                    items(
                        count = popularAreas.itemCount,
                        key = popularAreas.itemKey(),
                        contentType = popularAreas.itemContentType()
                    ) { index: Int ->
                        val modifier = Modifier
                            .background(
                                color = MaterialTheme.colorScheme.background,
                                shape = MaterialTheme.shapes.medium
                            )
                            .clickable {
                                // This builds the same Spaces navigation as the cards in the
                                // NotLoading branch, keyed to the tapped index.
                                controller.navigate(
                                    Spaces(
                                        listTypeId = App.R().getString(R.string.day_pass_key),
                                        screen = "DayPassType",
                                        areasId = listOf(popularAreas[index]!!.id)
                                    )
                                )
                            }
                        PopularAreaCard(
                            modifier = modifier,
                            spaceImgHeight = MaterialTheme.space.space92,
                            item = popularAreas[index]!!
                        )
                    }
            }
        }

        // Adds a trailing space16 gap after the grid inside the column.
        Spacer(
            modifier = Modifier
                .height(MaterialTheme.space.space16)
        )

    }
}
