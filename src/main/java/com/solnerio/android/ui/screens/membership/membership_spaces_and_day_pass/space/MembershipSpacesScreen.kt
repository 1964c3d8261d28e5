/*
 * Shows a paged, searchable list of membership spaces: the screen composable sets up the top bar
 * and starts the first fetch, then hands off to the content composable, which renders whatever the
 * view model's paging flow provides. Before anything is shown, `MembershipSpacesScreen` must
 * trigger `getFilteredSpaces` with the filter JSON and space type from `MembershipSpaceData`,
 * because the content only collects `viewModel.spaces`. The Paging refresh state picks the first
 * section (placeholders, error with retry, empty result or cards), and the append state picks what
 * follows the cards. Card taps open the detail route, and the pinned search field opens the search
 * route.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.solnerio.android.R
import com.solnerio.android.ui.components.MembershipLargeSpaceCard
import com.solnerio.android.ui.components.MembershipLargeSpaceCardShimmer
import com.solnerio.android.ui.components.OutlinedFieldIconAtStart
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceData
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceDetailData
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceSearchData
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.request_model.SpaceFilterRequest
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Ties the screen to the host lifecycle, so top bar writes and the initial load happen on
 * lifecycle events rather than on every recomposition.
 */
@Composable
fun MembershipSpacesScreen(
    data: MembershipSpaceData,
    navController: NavController,
    viewModel: MembershipSpacesViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // The current route is read as state, so the screen recomposes when the back stack changes and
    // the resume handler sees the latest value.
    val backStackEntry = navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry.value?.destination?.route
    // The flag is true for every route except "AccountScreen", so the top bar is only written when
    // another destination is on top.
    val isNotTopBarShown = currentRoute != "AccountScreen"
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        if (isNotTopBarShown) {
            // Runs on each resume, so the shared top bar state is written again whenever the user
            // comes back to this destination.
            appNavigationViewModel.writeTopBarData(null, true, true, true, "")
        }
    }
    // The fetch is tied to the ON_CREATE event instead of composition, so recomposing or resuming
    // does not start another load.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        viewModel.getFilteredSpaces(spaceFilterRequest = data.spaceFilterRequest, spaceType = data.spaceType)
    }
    MembershipSpacesContent(data = data, navController = navController, viewModel = viewModel)
}

/**
 * Renders the list from `viewModel.spaces` alone; nothing appears until `getFilteredSpaces` has
 * fed that flow.
 */
@Composable
fun MembershipSpacesContent(data: MembershipSpaceData, navController: NavController, viewModel: MembershipSpacesViewModel) {
    // Turns the paging flow into `LazyPagingItems`; its `loadState.refresh` and `loadState.append`
    // drive the two `when` blocks below.
    val pagedSpaces = viewModel.spaces.collectAsLazyPagingItems()
    val lazyState = rememberLazyListState()
    // Keyed on Unit, so the collector starts once when this content enters composition and keeps
    // listening to the current back stack entry's saved state.
    LaunchedEffect(Unit) {
        navController.currentBackStackEntry?.savedStateHandle?.getStateFlow("locationUpdated", false)?.collect {
            // The state flow begins with `false`, so nothing happens until another screen stores
            // `true` under "locationUpdated".
            if (!it) return@collect

            lazyState.scrollToItem(0)
            // Resetting the flag consumes the signal, so the same update does not scroll to the
            // top again when the flow replays its value.
            navController.currentBackStackEntry?.savedStateHandle?.set("locationUpdated", false)
        }
    }
    LazyColumn(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        lazyState,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space24)
    ) {
        // The search field is a sticky header, so it stays pinned above the cards while the list
        // scrolls.
        stickyHeader {
            OutlinedFieldIconAtStart(
                Modifier.fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space16,
                        end = MaterialTheme.space.space16,
                        bottom = MaterialTheme.space.space5
                    ).clickable {
                        // The stored filter JSON is decoded as `SpaceFilterRequest`, and only its
                        // `spaceTypes` list (empty when null) is re-encoded as a JSON string for
                        // the search route. A filter string that is not valid JSON makes
                        // kotlinx.serialization throw at tap time.
                        navController.navigate(
                            MembershipSpaceSearchData(
                                spaceCategories = Json.encodeToString(
                                    Json.decodeFromString<SpaceFilterRequest>(
                                        data.spaceFilterRequest
                                    ).spaceTypes.orEmpty()
                                ),
                                membershipId = data.membershipId,
                                spaceType = data.spaceType,
                                membershipType = data.membershipType,
                                visitCorporatePersonalType = data.visitCorporatePersonalType,
                                isShowBottomPrice = data.isShowBottomPrice
                            )
                        )
                    },
                iconRes = R.drawable.ic_search_24,
                onClick = {
                    navController.navigate(
                        MembershipSpaceSearchData(
                            spaceCategories = Json.encodeToString(
                                Json.decodeFromString<SpaceFilterRequest>(
                                    data.spaceFilterRequest
                                ).spaceTypes.orEmpty()
                            ), membershipId = data.membershipId, spaceType = data.spaceType,
                            membershipType = data.membershipType,
                            visitCorporatePersonalType = data.visitCorporatePersonalType,
                            isShowBottomPrice = data.isShowBottomPrice
                        )
                    )
                }
            )
        }
        // Only the refresh state picks the first section. For example, while the first page is
        // loading, three shimmer cards are shown in place of results.
        when (val spacesRefresh = pagedSpaces.loadState.refresh) {
            is LoadState.Loading -> {
                items(3) {
                    MembershipLargeSpaceCardShimmer(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space16),
                        membershipId = data.membershipId,
                        spaceType = data.spaceType
                    )
                }
            }

            is LoadState.Error -> item {
                // A failed refresh becomes a single error row. Its retry calls `getFilteredSpaces`
                // with the same arguments as the ON_CREATE effect, so it repeats the first load.
                ShowHorizontalError(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(MaterialTheme.space.space410),
                    message = spacesRefresh.error.message.orEmpty(),
                    onRetry = { viewModel.getFilteredSpaces(spaceFilterRequest = data.spaceFilterRequest, spaceType = data.spaceType) }
                )
            }

            else -> pagedSpaces.also {
                // With no items after a finished refresh, the empty section replaces the cards.
                if (it.itemCount < 1) {
                    item(content = MembershipSpacesScreenSingletons.emptyResultSection)
                } else {
                    // Cards are only emitted once refresh is neither Loading nor Error. The
                    // helper-built key and content type let Compose match rows with their paged
                    // items across updates.
                    items(
                        count = it.itemCount,
                        key = it.itemKey(),
                        contentType = it.itemContentType()
                    ) { index ->
                        MembershipLargeSpaceCard(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space16).clickable {
                                // The item is read again when the card is tapped, so navigation
                                // uses the model at that index at that moment. Reading through
                                // `get` also tells Paging which index was accessed, and that is
                                // what makes it load further pages while the user scrolls.
                                val space = it[index]!!
                                navController.navigate(
                                    MembershipSpaceDetailData(
                                        membershipId = data.membershipId,
                                        spaceId = space.id,
                                        isFromRecentSearch = false,
                                        spaceType = data.spaceType,
                                        visitCorporatePersonalType = data.visitCorporatePersonalType,
                                        membershipType = data.membershipType
                                    )
                                )
                            },
                            membershipSpaceModel = it[index]!!,
                            spaceType = data.spaceType,
                            membershipId = data.membershipId,
                            isShowBottomPrice = data.isShowBottomPrice,
                        )
                    }
                }
            }
        }
        // The append state handles later pages. For example, while page two is loading, three more
        // shimmer cards follow the cards already shown.
        when (pagedSpaces.loadState.append) {
            is LoadState.Loading -> {
                items(3) {
                    MembershipLargeSpaceCardShimmer(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space16),
                        membershipId = data.membershipId,
                        spaceType = data.spaceType
                    )
                }
            }

            else -> {
                // Cards are listed here only when more than ten items are loaded and refresh is
                // Loading or Error. For example, 11 items during a refresh are shown here under
                // the shimmer or error row. With 10 or fewer items, or with refresh NotLoading,
                // this block adds nothing.
                if (pagedSpaces.itemCount > 10 && pagedSpaces.loadState.refresh !is LoadState.NotLoading) {
                    items(
                        count = pagedSpaces.itemCount,
                        key = pagedSpaces.itemKey(),
                        contentType = pagedSpaces.itemContentType()
                    ) { index ->
                        MembershipLargeSpaceCard(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space16).clickable {
                                // Same tap handling as in the first card block: the item at the
                                // tapped index supplies the space id for the detail route.
                                val space = pagedSpaces[index]!!
                                navController.navigate(
                                    MembershipSpaceDetailData(
                                        membershipId = data.membershipId,
                                        spaceId = space.id,
                                        isFromRecentSearch = false,
                                        spaceType = data.spaceType,
                                        visitCorporatePersonalType = data.visitCorporatePersonalType,
                                        membershipType = data.membershipType
                                    )
                                )
                            },
                            membershipSpaceModel = pagedSpaces[index]!!,
                            spaceType = data.spaceType,
                            membershipId = data.membershipId,
                            isShowBottomPrice = data.isShowBottomPrice,
                        )
                    }
                }
            }
        }
        // The bottom spacer is always the last row, after cards, placeholders, an empty result or
        // an error.
        item(content = MembershipSpacesScreenSingletons.bottomSpacer)
    }
}
