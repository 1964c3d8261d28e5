/*
 * Renders the memberships list screen in Compose. MembershipScreen records the screen and sets the
 * top bar, then MembershipContent collects two paged flows and two filter states from
 * MembershipViewModel. It shows the corporate list when the tab value is 1 and the user has a
 * corporate account, and the personal list otherwise. Each LazyListScope list extension reads the
 * Paging refresh state to choose error, placeholder, empty or card rows, then reads the append
 * state to add trailing rows. Tapping a card either hands the membership back to the previous
 * screen through its SavedStateHandle or navigates to a detail route.
 */
package com.solnerio.android.ui.screens.membership.membership

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.solnerio.android.R
import com.solnerio.android.ui.components.CorporateFixedMembershipCard
import com.solnerio.android.ui.components.CorporateMLMembershipCard
import com.solnerio.android.ui.components.MembershipsPersonalCard
import com.solnerio.android.ui.components.PersonalMLBrandCard
import com.solnerio.android.ui.components.PersonalMLBundleCard
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.components.ShowSwipeRefresh
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.membership.MembershipFilter
import com.solnerio.data.pojo.response_model.membership.corporate_fixed.CorporateMembershipResponse
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse
import com.solnerio.data.remote.Result

/**
 * Entry composable for the screen. It only does the lifecycle side effects and then delegates all
 * drawing to MembershipContent.
 */
@Composable
fun MembershipScreen(
    navController: NavController,
    viewModel: MembershipViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    isFromQuery: Boolean
) {
    // The block runs on the ON_CREATE lifecycle event, not on every recomposition, so the
    // analytics call and the top bar write happen once per created owner.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        Analytics.weAnalytics.screenNavigated("Membership Screen")
        appNavigationViewModel.writeTopBarData(
            "Memberships",
            false,
            false,
            true,
            "MembershipScreen"
        )
    }
    // isFromQuery is passed down unchanged and decides, in both list extensions, whether a tap
    // returns a result or navigates forward.
    MembershipContent(navController, viewModel, isFromQuery)
}

/**
 * stickyHeader needs ExperimentalFoundationApi, hence the opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MembershipContent(
    navController: NavController,
    viewModel: MembershipViewModel,
    isFromQuery: Boolean
) {
    // Both paged flows are collected every time, whichever tab is showing, so switching tabs
    // reuses the items already loaded.
    val corporateMemberships = viewModel.corporateFixedMembershipFlow.collectAsLazyPagingItems()
    val personalMemberships = viewModel.personalMembershipFlow.collectAsLazyPagingItems()
    val personalMembershipType = viewModel.personalMembershipFilter.collectAsStateWithLifecycle().value
    val corporateMembershipType = viewModel.corporateMembershipFilter.collectAsStateWithLifecycle().value
    // The flow starts from null, and the == true check makes a missing user, user info or flag
    // count as no corporate account.
    val userLoginInfo = viewModel.userLoginInfoFlow.collectAsStateWithLifecycle(initialValue = null).value
    val hasCorporateAccount = userLoginInfo?.userInfo?.hasCorporateAccount == true

    // The same two-part condition appears here, in onRefresh and in the list choice, so all three
    // always agree. For example, tab value 1 with hasCorporateAccount false still uses the
    // personal refresh state and the personal list.
    val loadState = if (viewModel.isCorporateTabSelected.intValue == 1 && hasCorporateAccount) {
        corporateMemberships.loadState.refresh
    } else {
        personalMemberships.loadState.refresh
    }

    // The refresh indicator is driven only by the chosen list's refresh state. Append loading does
    // not show it.
    ShowSwipeRefresh(
        isRefreshing = loadState is LoadState.Loading,
        onRefresh = if (viewModel.isCorporateTabSelected.intValue == 1 && hasCorporateAccount)
            CorporateMembershipsReloader(viewModel) else PersonalMembershipsLoader(viewModel)
    ) {
        // The header, the chosen list rows and the bottom spacer all share this single LazyColumn.
        LazyColumn(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            horizontalAlignment =  Alignment.CenterHorizontally
        ) {
            // The header object is built inside the item lambda from the current filter states, so
            // a new filter value reaches it on the next recomposition.
            stickyHeader {
                with(
                    MembershipContentStickyHeader(
                        hasCorporateAccount = hasCorporateAccount,
                        viewModel = viewModel,
                        corporateMembershipFilters = corporateMembershipType,
                        personalMembershipFilters = personalMembershipType
                    )
                ) { invoke(it) }
            }
            // The list extensions emit items straight into this LazyColumn scope rather than
            // nesting another list.
            if (viewModel.isCorporateTabSelected.intValue == 1 && hasCorporateAccount) {
                corporateMemberships(
                    navController,
                    viewModel,
                    isFromQuery,
                    corporateMemberships
                )
            } else {
                personalMemberships(
                    navController,
                    viewModel,
                    isFromQuery,
                    personalMemberships
                )
            }
            // A Spacer carrying only navigationBarsPadding takes the height of the navigation bar
            // inset, so the last row can scroll clear of it.
            item {
                Spacer(modifier = Modifier.navigationBarsPadding())
            }
        }
    }
}
/**
 * Wraps the status filter row between two half-alpha outline dividers.
 */
@Composable
internal fun MembershipFilterWithDivider(
    data: Result<List<MembershipFilter>>,
    selectedFilterIndex: Int?,
    getMembershipFilters: () -> Unit,
    onMembershipFilterClicked: (Int?, Int?) -> Unit,
) {

    /*
    * Divider from the top
    */
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
    )

    // The arguments after the first named one are positional. selectedFilterIndex fills
    // tempSelectedFilterId, the click callback fills onSelect and getMembershipFilters fills
    // onRetry, so reordering the parameters would silently swap these.
    MembershipStatusTypeSection(
        modifier = Modifier.fillMaxWidth(),
        result = data,
        selectedFilterIndex,
        onMembershipFilterClicked,
        getMembershipFilters
    )

    /*
    * Divider from the bottom
    */
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
    )
}

/**
 * Draws a horizontal chip row whose content depends on the Result state of the filter list.
 */
@Composable
private fun MembershipStatusTypeSection(
    modifier: Modifier,
    result: Result<List<MembershipFilter>>,
    tempSelectedFilterId: Int?,
    onSelect: (Int?, Int?) -> Unit,
    onRetry: () -> Unit,
) {
    // contentPadding insets the first and last chips, and spacedBy adds a gap between neighbours
    // only.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = MaterialTheme.space.space16,
            vertical = MaterialTheme.space.space15
        ),
        horizontalArrangement = Arrangement.spacedBy(
            MaterialTheme.space.space8
        )
    ) {
        // The when covers the Success, Error and Loading subtypes of Result, and only one of them
        // contributes items.
        when (result) {
            is Result.Success -> {
                // On success, a leading chip built from MembershipStatusFilterItem comes before
                // the per-filter chips.
                item {
                    with(MembershipStatusFilterItem(tempSelectedFilterId, onSelect)) { invoke() }
                }
                // A null body becomes an empty list, so the row then holds just the leading chip.
                val filterList = result.body ?: emptyList()
                // Only the index is used here. MembershipStatusItemContent gets the whole list and
                // looks up its entry by index.
                itemsIndexed(filterList) { index, _ ->
                    MembershipStatusItemContent(filterList, tempSelectedFilterId, onSelect)(this, index)
                }
            }

            is Result.Error -> {
                item {
                    // On error, the row is a single item wired to onRetry, which is the filter
                    // fetch callback.
                    with(MembershipStatusErrorItem(onRetry)) { invoke() }
                }
            }

            is Result.Loading -> {
                // While loading, five items are drawn with the shared filterChipShimmer content.
                items(5, itemContent = MembershipScreenSingletons.filterChipShimmer)
            }
        }
    }
}

/**
 * Adds the personal membership rows for the current Paging refresh state, followed by rows for the
 * append state.
 */
fun LazyListScope.personalMemberships(
    navController: NavController,
    viewModel: MembershipViewModel,
    isFromQuery: Boolean,
    personalMemberships: LazyPagingItems<PurchasedMembershipsResponse>
) {
    // The refresh state decides the main body: an error section with retry, eight placeholder
    // items, an empty section, or one card per loaded item.
    when (personalMemberships.loadState.refresh) {
        is LoadState.Error -> {
            item {
                ShowErrorSection(
                    modifier = Modifier.padding(top = MaterialTheme.space.space159),
                    iconSize = MaterialTheme.space.space100,
                    messageRes = R.string.data_not_found_label,
                    onRetry = PersonalMembershipsLoader(viewModel)
                )
            }
        }

        is LoadState.Loading -> {
            // Eight items are drawn with personalCardShimmer while the first page loads.
            items(8, itemContent = MembershipScreenSingletons.personalCardShimmer)
        }

        is LoadState.NotLoading -> {
            // The empty section appears only after loading finishes with zero items, not while a
            // load is still in progress.
            if (personalMemberships.itemCount < 1) {
                item(content = MembershipScreenSingletons.personalEmptySection)
            } else {
                // itemKey and itemContentType come from the paging items, so rows keep their
                // identity and state when pages shift.
                items(
                    count = personalMemberships.itemCount,
                    key = personalMemberships.itemKey(),
                    contentType = personalMemberships.itemContentType()
                ) {
                    // Indexing LazyPagingItems also reports the access to Paging, which is how
                    // further pages get requested as rows appear.
                    val personMembershipType =  personalMemberships[it]?.typeInfo?.membershipType
                    val modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // When opened as a picker, the tapped membership is written into the
                            // previous entry's SavedStateHandle for that screen to read.
                            if (isFromQuery) {
                                navController.previousBackStackEntry?.savedStateHandle?.apply {
                                    set("space_name", personalMemberships[it]?.details?.spaceDetails?.name)
                                    set("bookingId", personalMemberships[it]?.membershipId)
                                    set("type", "membership")
                                }
                                // The pop must come after the writes, because once the stack is
                                // popped previousBackStackEntry no longer points at the caller.
                                navController.popBackStack()
                            } else {
                                // Otherwise the app navigates forward. With id 42 and type FIXED,
                                // for example, the route becomes
                                // PersonalMembershipDetailScreen/42/FIXED.
                                val membershipId = personalMemberships[it]?.id
                                val membershipType = personalMemberships[it]?.typeInfo?.membershipType
                                navController.navigate("PersonalMembershipDetailScreen/$membershipId/$membershipType")
                            }
                        }
                    when {
                        // The type is matched without regard to case, so "fixed" matches too. A
                        // null type matches no branch, so that row draws nothing.
                        personMembershipType.equals(
                            "FIXED", ignoreCase = true
                        ) -> {
                            MembershipsPersonalCard(
                                modifier,
                                isFromQuery,
                                personalMemberships[it]!!,
                                navController
                            )
                        }

                        // MULTILOCATION_BUNDLE and MULTILOCATION_CUSTOM share the bundle card.
                        personMembershipType.equals(
                            "MULTILOCATION_BUNDLE", ignoreCase = true
                        ) || personMembershipType.equals(
                            "MULTILOCATION_CUSTOM", ignoreCase = true
                        ) -> {
                            PersonalMLBundleCard(
                                modifier,
                                isFromQuery,
                                personalMemberships[it]!!,
                                navController
                            )
                        }

                        personMembershipType.equals(
                            "MULTILOCATION_BRAND", ignoreCase = true
                        ) -> {
                            PersonalMLBrandCard(
                                modifier,
                                isFromQuery,
                                personalMemberships[it]!!,
                                navController
                            )
                        }
                    }
                }
            }
        }
    }
    // The append state is checked separately, so its rows come after the cards already emitted
    // above.
    when (personalMemberships.loadState.append) {
        is LoadState.Error -> {
            item {
                ShowHorizontalError(
                    modifier = Modifier
                        .fillMaxSize()
                        .height(MaterialTheme.space.space188),
                    onRetry = PersonalMembershipsLoader(viewModel)
                )
            }
        }

        is LoadState.Loading -> {
            // Eight items are drawn with personalAppendShimmer at the end while the next page
            // loads.
            items(8, itemContent = MembershipScreenSingletons.personalAppendShimmer)
        }

        else -> {}
    }
}

/**
 * Corporate counterpart of personalMemberships, with the same refresh-then-append structure but
 * different cards and routes.
 */
fun LazyListScope.corporateMemberships(
    navController: NavController,
    viewModel: MembershipViewModel,
    isFromQuery: Boolean,
    corporateMemberships: LazyPagingItems<CorporateMembershipResponse>
) {
    // The refresh branches mirror the personal list: error section, eight placeholders, empty
    // section, or cards.
    when (corporateMemberships.loadState.refresh) {
        is LoadState.Error -> {
            item {
                ShowErrorSection(
                    modifier = Modifier.padding(top = MaterialTheme.space.space159),
                    iconSize = MaterialTheme.space.space100,
                    messageRes = R.string.data_not_found_label,
                    onRetry = CorporateMembershipsLoader(viewModel)
                )
            }
        }

        is LoadState.Loading -> {
            items(8, itemContent = MembershipScreenSingletons.corporateCardShimmer)
        }

        is LoadState.NotLoading -> {
            if (corporateMemberships.itemCount < 1) {
                item(content = MembershipScreenSingletons.corporateEmptySection)
            } else {
                items(
                    count = corporateMemberships.itemCount,
                    key = corporateMemberships.itemKey(),
                    contentType = corporateMemberships.itemContentType()
                ) {
                    // The item is read with a non-null assertion here, while the navigation route
                    // below reads it with safe calls.
                    val membershipType = corporateMemberships[it]!!.membershipType
                    val modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // In picker mode, a null space name is sent back as "N/A" rather than
                            // as null.
                            if (isFromQuery) {
                                navController.previousBackStackEntry?.savedStateHandle?.apply {
                                    set("space_name", corporateMemberships[it]!!.spaceName ?: "N/A")
                                    set("bookingId", corporateMemberships[it]!!.membershipId)
                                    set("type", "membership")
                                }
                                navController.popBackStack()
                            } else {
                                // This route uses the id and membershipType fields, while the
                                // value returned to the picker uses membershipId.
                                navController.navigate("CorporateMembershipDetail/${corporateMemberships[it]?.id}/${corporateMemberships[it]?.membershipType}")
                            }
                        }
                    // FIXED is matched without regard to case. Every other value, null included,
                    // goes to the multi-location card.
                    if (membershipType.equals("FIXED", ignoreCase = true)) {
                        // The card takes no modifier, so the clickable row wraps it.
                        Box(modifier) {
                            CorporateFixedMembershipCard(
                                corporateMemberships[it]!!,
                                isFromQuery,
                                navController
                            )
                        }
                    } else {
                        CorporateMLMembershipCard(
                            modifier,
                            isFromQuery,
                            corporateMemberships[it]!!,
                            navController
                        )
                    }
                }
            }
        }
    }

    // Append rows follow the cards. Here the error retry uses CorporateMembershipsReloader.
    when (corporateMemberships.loadState.append) {
        is LoadState.Error -> {
            item {
                ShowHorizontalError(
                    modifier = Modifier
                        .fillMaxSize()
                        .height(MaterialTheme.space.space188),
                    onRetry = CorporateMembershipsReloader(viewModel)
                )
            }
        }

        is LoadState.Loading -> {
            // Eight items are drawn with corporateAppendShimmer while the next corporate page
            // loads.
            items(8, itemContent = MembershipScreenSingletons.corporateAppendShimmer)
        }

        else -> {}
    }
}
