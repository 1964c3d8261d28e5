/*
 * Shows a paged list of corporate team visits as one Compose lazy list. TeamVisitScreen records a
 * screen-navigation analytics event and hands off to the private content function. That function
 * collects the view model's paging flow and builds the list in a fixed order: a top bar, a section
 * picked by the refresh load state, the loaded visit cards, then a footer picked by the append
 * load state. Both error rows retry through the view model's getCorporateTeamVisit. The file also
 * defines reusable list-item lambdas for a card shimmer and an empty section.
 */
package com.solnerio.android.ui.screens.profile.team_visit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.LoadingShimmer
import com.solnerio.android.ui.components.MembershipsCorporateCardShimmer
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.TeamVisitCard
import com.solnerio.android.ui.components.TopActionBarTextWithLeftAndRightIcon
import com.solnerio.android.ui.theme.space

/**
 * Public entry point. The caller supplies the NavController and the view model; this function adds
 * only the analytics side effect.
 */
@Composable
fun TeamVisitScreen(
    navController: NavController,
    viewModel: TeamVisitViewModel
) {
    // Keying on Unit runs the block once per entry into composition, so recompositions do not log
    // the screen again.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Team Visit Screen")
    }
    TeamVisitScreenContent(navController = navController, viewModel = viewModel)
}

/**
 * Private, so it is reached only through TeamVisitScreen.
 */
@Composable
private fun TeamVisitScreenContent(
    navController: NavController,
    viewModel: TeamVisitViewModel
) {
    // Collecting here recomposes the screen whenever pages or load states change, which
    // re-evaluates both when blocks below.
    val teamVisits = viewModel.getCorporateTeamVisitFlow.collectAsLazyPagingItems()
    // The spacing applies between every row, including the header, shimmers, error rows and cards.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
    ) {
        item {
            // The left action pops the back stack and the right action navigates to the
            // "NotificationScreen" route.
            TopActionBarTextWithLeftAndRightIcon(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space16,
                        end = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space16,
                    ),
                text = R.string.team_visit,
                onLeftActionBtnClicked = { navController.popBackStack() },
                onRightActionBtnClicked = {
                    navController.navigate("NotificationScreen")
                }
            )
        }
        // The refresh state picks the section shown under the header. Loading gives four
        // fixed-height shimmers and Error gives an error row. Otherwise, with an item count of 0,
        // the empty message is shown; with a count of 5 this branch adds nothing and the cards
        // below fill the list.
        when (teamVisits.loadState.refresh) {
            is LoadState.Loading -> {
                // Four shimmer rows, each 120 high with large rounded corners. They carry no keys.
                items(4) {
                    LoadingShimmer(
                        modifier = Modifier
                            .padding(horizontal = MaterialTheme.space.space16)
                            .height(MaterialTheme.space.space120)
                            .fillMaxWidth()
                            .clip(shape = MaterialTheme.shapes.large)
                    )
                }
            }

            is LoadState.Error -> item {
                // Retry calls back into the view model rather than the paging items.
                ShowHorizontalError(
                    modifier = Modifier.fillMaxWidth(),
                    onRetry = { viewModel.getCorporateTeamVisit() }
                )
            }

            else -> if (teamVisits.itemCount < 1) {
                // Reached only when refresh is not loading, has not failed, and no items are
                // loaded.
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                vertical = MaterialTheme.space.space16,
                                horizontal = MaterialTheme.space.space16
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // A gray icon with text under it stands in for the list when there is no
                        // history.
                        Icon(
                            modifier = Modifier.size(MaterialTheme.space.space30),
                            painter = painterResource(R.drawable.zipper),
                            contentDescription = "icon",
                            tint = Color.Gray
                        )
                        Text(
                            modifier = Modifier.padding(top = MaterialTheme.space.space10),
                            text = stringResource(R.string.mtm_no_history),
                            style = MaterialTheme.typography.labelMedium,
                            color = Color.Gray
                        )
                    }
                }
            }
        }

        // Loaded cards are emitted whatever the append state. Keys and content types come from
        // the paging items, so items that are already shown keep their identity when new pages
        // arrive.
        items(
            count = teamVisits.itemCount,
            key = teamVisits.itemKey(),
            contentType = teamVisits.itemContentType()
        ) {
            // Reading an index from the paging items also tells Paging which positions were
            // accessed, so further pages load as the user scrolls near the end.
            TeamVisitCard(modifier = Modifier.fillMaxWidth(), visit = teamVisits[it]!!)
        }

        // The append state only adds a footer under the cards already shown. Loading adds four
        // shimmers, Error adds a retry row, and NotLoading adds nothing. LoadState is sealed, so
        // these three cases cover the when.
        when (teamVisits.loadState.append) {
            is LoadState.Loading -> {
                items(4) {
                    LoadingShimmer(
                        modifier = Modifier
                            .padding(horizontal = MaterialTheme.space.space16)
                            .height(MaterialTheme.space.space120)
                            .fillMaxWidth()
                            .clip(shape = MaterialTheme.shapes.large)
                    )
                }
            }

            is LoadState.Error   -> item {
                // Same retry path as the refresh error above.
                ShowHorizontalError(
                    modifier = Modifier.fillMaxWidth(),
                    onRetry = { viewModel.getCorporateTeamVisit() }
                )
            }

            is LoadState.NotLoading -> Unit
        }
    }
}

// Shimmer placeholder item for a lazy list
internal val refreshShimmerItem: @Composable LazyItemScope.(Int) -> Unit = {
    MembershipsCorporateCardShimmer(modifier = Modifier.fillMaxWidth())
}

/**
 * Takes no index, so it fits a single item call rather than a counted items call. The top padding
 * of 100 pushes the empty section down from the row above.
 */
internal val emptySectionItem: @Composable LazyItemScope.() -> Unit = {
    ShowEmptySection(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MaterialTheme.space.space100)
    )
}

// Shimmer placeholder item for a lazy list
internal val appendShimmerItem: @Composable LazyItemScope.(Int) -> Unit = {
    MembershipsCorporateCardShimmer(modifier = Modifier.fillMaxWidth())
}
