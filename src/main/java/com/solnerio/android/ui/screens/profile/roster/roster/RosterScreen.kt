/*
 * Shows a paged list of rosters, one tappable row per roster, leading to a detail route built from
 * the roster id. RosterScreen logs the screen and updates the top bar when its lifecycle reaches
 * ON_CREATE, then hands off to RosterScreenContent. The content collects the view model's paging
 * flow. It picks one of four states from the refresh load state and item count: shimmer
 * placeholders, an error section with retry, an empty section, or the roster rows. A spacer item
 * is appended after every state.
 */
package com.solnerio.android.ui.screens.profile.roster.roster

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.solnerio.analytics.Analytics
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.components.TextNavigateNext
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space

@Composable
fun RosterScreen(
    navController: NavController,
    viewModel: RosterViewModel,
    appNavigationViewModel: AppNavigationViewModel,
) {
    // Tied to the ON_CREATE lifecycle event rather than composition, so recomposing does not
    // repeat the analytics event and top bar write.
    LifecycleEventEffect(
        event = Lifecycle.Event.ON_CREATE
    ) {
        Analytics.weAnalytics.screenNavigated("Roster Screen")
        appNavigationViewModel.writeTopBarData(
            "Rosters",
            false,
            true,
            false,
            "RosterScreen"
        )
    }
    RosterScreenContent(navController = navController, viewModel = viewModel)
}

@Composable
private fun RosterScreenContent(
    navController: NavController,
    viewModel: RosterViewModel,
) {
    val rosterData = viewModel.getRosterListFlow.collectAsLazyPagingItems()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Loading is tested first, so the shimmer replaces the list during any refresh even if
        // items from an earlier load are still counted.
        when {
            rosterData.loadState.refresh == LoadState.Loading -> {
                // Eight placeholder rows stand in while the first page loads.
                items(8, itemContent = ComposableSingletons.RosterScreen.rowShimmer)
            }
            rosterData.loadState.refresh is LoadState.Error -> {
                item{
                    ShowErrorSection(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = MaterialTheme.space.space159),
                        onRetry = viewModel::getRosters
                    )
                }
            }
            // Only reached when refresh is neither loading nor failed, so a count of zero means
            // the load returned no rosters.
            rosterData.itemCount < 1 -> {
                item(content = ComposableSingletons.RosterScreen.emptySection)
            }
            else -> {
                items(
                    count = rosterData.itemCount,
                    key = rosterData.itemKey { it.id.hashCode() },
                    contentType = rosterData.itemContentType()
                ) {
                    TextNavigateNext(
                        modifier = Modifier
                            .width(LocalConfiguration.current.screenWidthDp.dp - 32.dp)
                            .clickable {
                                // The id goes straight into the route, so id 42 navigates to
                                // RosterDetailScreen/42.
                                navController.navigate("RosterDetailScreen/${rosterData[it]!!.id}")
                            },
                        text = rosterData[it]!!.rosterName
                    )
                }
            }
        }

        // Vertical padding on an empty spacer adds space below the last item.
        item {
            Spacer(modifier = Modifier.padding(vertical = MaterialTheme.space.space16))
        }
    }
}
