/*
 * Shows the guided tour booking history screen. The public entry logs a screen view once, sets the
 * shared top bar when the lifecycle reaches ON_CREATE, and then hands the view model to a private
 * content composable. The content collects the filter list and a paged booking list from the view
 * model. It draws them in a swipe-to-refresh lazy column with a pinned search bar and a filter row
 * that appears only while the search bar is unfocused. Below these it shows shimmer placeholders,
 * an error section, an empty section or booking cards, depending on the paging refresh state.
 * Search edits, clear clicks, filter clicks and retries all go back to view model handlers, which
 * drive what the paged flow emits.
 */
package com.solnerio.android.ui.screens.profile.guided_tour_history

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.GuidedTourVisitCard
import com.solnerio.android.ui.components.SearchBar
import com.solnerio.android.ui.components.ShimmerHorizontalProductItem
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.components.ShowNoResultSection
import com.solnerio.android.ui.components.ShowSwipeRefresh
import com.solnerio.android.ui.components.VisitsBookingFilterWithDivider
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space

@Composable
fun GuidedTourHistoryScreen(
    viewModel: GuidedTourHistoryViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // Keyed on Unit, so the analytics event is sent once when the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("My Tour Bookings Screen")
    }
    // Writing the top bar from a lifecycle event, not directly in composition, keeps
    // recompositions from rewriting the shared navigation view model.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(
            title = "My Tour Bookings",
            isLocationType = false,
            isShowNavigationIcon = true,
            isShowNotificationIcon = false,
            destination = "GuidedTourHistoryScreen"
        )
    }
    GuidedTourHistoryContent(viewModel)
}

@Composable
private fun GuidedTourHistoryContent(
    model: GuidedTourHistoryViewModel
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Remembered so the same requester survives recompositions and stays attached to the search
    // bar modifier below.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val tourFilters = model.guidedTourVisitFiltersFlow.collectAsStateWithLifecycle().value
    val bookingVisitsList = model.bookingTourVisitListFlow.collectAsLazyPagingItems()
    // Shared with the SearchBar, so isFocused reflects the search field's focus and decides
    // whether the filter row is shown.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The refresh indicator spins during the first load or a refresh, and also while a next page
    // is appended during scrolling.
    val isPagingLoading = bookingVisitsList.loadState.refresh is LoadState.Loading || bookingVisitsList.loadState.append is LoadState.Loading
    // A pull to refresh asks the view model to reload with its current internal search token and
    // selected tour value, instead of calling refresh on the paging items.
    ShowSwipeRefresh(
        isRefreshing = isPagingLoading,
        onRefresh = {
            model.getBookingTourVisitList(searchToken = model.internalSearchToken.value, value = model.selectedGuidedTourValue.value)
        }
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.spacedBy(space = MaterialTheme.space.space16),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A sticky header keeps the search bar pinned at the top while the bookings scroll
            // under it.
            stickyHeader {
                // The background comes before the padding, so it also fills the padded area and
                // hides the items scrolling beneath the pinned header.
                val visitModifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
                    .focusRequester(focusRequester = focusRequester)
                    .onFocusChanged { focusState ->
                        // Save the search bar focus state to view model
                        model.isShowSearch.value = focusState.isFocused
                    }
                    .focusable()
                    .padding(
                        start = MaterialTheme.space.space16,
                        end = MaterialTheme.space.space16,
                        bottom = MaterialTheme.space.space5
                    )
                // Collected with the lifecycle, so the field always shows the view model's token;
                // typing goes back through onSearchTokenChanged.
                val searchToken by model.searchToken.collectAsStateWithLifecycle("")
                SearchBar(
                    modifier = visitModifier,
                    imeAction = ImeAction.Done,
                    leadingIcon = R.drawable.ic_search_24,
                    text = searchToken,
                    source = interactionSource,
                    onDone = {
                        // Hide the keyboard and clear focus, when
                        // user executes search action
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    },
                    onClearButtonClicked = model::onClearSearchTokenClicked,
                    onValueChange = model::onSearchTokenChanged
                )
            }
            // While the search field has focus, the filter row is left out so the results sit
            // directly under the search bar.
            if (isFocused.not()) {
                item {
                    VisitsBookingFilterWithDivider(
                        visitFilters = tourFilters,
                        selectedIndex = model.selectedGuidedTourFilterIndex.intValue,
                        onBookingFiltersClicked = model::onGuidedTourFiltersClicked,
                        onFilterRetryClicked = model::getGuidedTourFilters
                    )
                }
            }
            // Loading is checked before Error and before the item count. A running refresh
            // therefore shows placeholders even when older items are still loaded.
            val refresh = bookingVisitsList.loadState.refresh
            if (refresh is LoadState.Loading) {
                // Ten shimmer rows stand in for the bookings until the first page arrives.
                items(10) {
                    ShimmerHorizontalProductItem(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space16),
                    )
                }
            } else if (refresh is LoadState.Error) {
                // retry() asks the paging library to repeat the failed load, without going through
                // the view model's reload.
                item {
                    ShowErrorSection(
                        modifier = Modifier.fillMaxWidth(),
                        onRetry = { bookingVisitsList.retry() }
                    )
                }
            } else if (bookingVisitsList.itemCount < 1) {
                // Reached only when the refresh has neither a loading nor an error state and the
                // list has no items.
                item {
                    ShowNoResultSection(
                        errorMsg1 = R.string.str_no_appointments_bookings_found,
                        errorMsg2 = R.string.str_no_appointments_details_below_you_have
                    )
                }
            } else {
                // With no key lambda passed, itemKey and itemContentType fall back to the paging
                // library's default keys and content types.
                items(
                    count = bookingVisitsList.itemCount,
                    key = bookingVisitsList.itemKey(),
                    contentType = bookingVisitsList.itemContentType()
                ) { index ->
                    val visitsList = bookingVisitsList[index]!!
                    val guidedTourVisitCardModifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.space.space16)
                    GuidedTourVisitCard(
                        guidedTourVisitCardModifier,
                        context = context,
                        data = visitsList
                    )
                    // Each card is followed by a spacer and a thin outline-colored divider, which
                    // separate it from the next booking.
                    Spacer(Modifier.height(MaterialTheme.space.space8))
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 0.3.dp,
                        color = MaterialTheme.colorScheme.outline
                    )
                }
            }
        }
    }
}
