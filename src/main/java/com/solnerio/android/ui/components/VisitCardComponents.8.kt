package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.booking.visits_filter.VisitsBookingFilter
import com.solnerio.data.remote.Result

/**
 * Wraps the filter row between two full-width dividers drawn in the outline colour at half
 * opacity, so the row reads as a separate band in any loading, success or error state.
 */
@Composable
fun VisitsBookingFilterWithDivider(
    visitFilters: Result<List<VisitsBookingFilter>?>,
    selectedIndex: Int,
    onBookingFiltersClicked: (Int, Int) -> Unit,
    onFilterRetryClicked: () -> Unit
) {
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
    )

    BookingStatusTypeSection(
        modifier = Modifier.fillMaxWidth(),
        result = visitFilters,
        selectedIndex = selectedIndex,
        onBookingFiltersClicked = onBookingFiltersClicked,
        onFilterRetryClicked = onFilterRetryClicked
    )
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
    )
}
/**
 * Displays a horizontally scrollable row of booking status filter options.
 *
 * On success, the row starts with a header item, followed by the individual
 * booking status options returned from the API.
 *
 * This composable renders different UI states based on the [Result] wrapper:
 *  - **Loading** — shows placeholder skeleton items while data is being fetched.
 *  - **Success** — renders the actual filter options pulled from the response body.
 *  - **Error** — shows an error item with a retry action.
 *
 * @param modifier Modifier applied to the root [LazyRow].
 * @param result The current result state of the filter API call (loading, success, or error).
 * @param selectedIndex The currently selected filter option index.
 * @param onBookingFiltersClicked Callback invoked when a filter item is selected.
 * @param onFilterRetryClicked Callback invoked when the user taps the retry button after an error.
 */
@Composable
private fun BookingStatusTypeSection(
    modifier: Modifier,
    result: Result<List<VisitsBookingFilter>?>,
    selectedIndex: Int,
    onBookingFiltersClicked: (Int, Int) -> Unit,
    onFilterRetryClicked: () -> Unit
) {
    // Header, skeletons and filter items all share the same 8-unit gap.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = MaterialTheme.space.space16,
            vertical = MaterialTheme.space.space15
        ),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8)
    ) {
        when(result) {
            is Result.Error -> {
                // A single error item replaces the whole row, so no header or stale filters show
                // alongside the retry action.
                item {
                    // Error State
                    BookingStatusTypeSectionError(
                        onFilterRetryClicked = onFilterRetryClicked
                    )
                }
            }
            is Result.Loading -> {
                // Loading State → show 5 skeleton placeholders
                items(5) {
                    // Always five placeholders, whatever number of filters later arrives.
                    BookingStatusTypeSectionSkeleton()
                }
            }
            is Result.Success -> {
                // The header always takes the first slot and receives selectedIndex itself, so it
                // can work out its own selected state.
                item {
                    // Success State → show the header item first
                    BookingStatusTypeSectionHeader(
                        selectedIndex = selectedIndex,
                        onBookingFiltersClicked = onBookingFiltersClicked
                    )
                }
                // Success State → after the header item,
                // show the actual filter items from the response body
                val visitFilterList = result.body!!
                // Indices here start at 0 for the first list entry, not counting the header item,
                // so selectedIndex is compared against the list position rather than the row
                // position. A Success result must carry a non-null list, because the body is
                // force-unwrapped just above.
                itemsIndexed(visitFilterList) { index, visitBookingFilter ->
                    BookingStatusTypeSectionItem(
                        index = index,
                        item = visitBookingFilter,
                        selected = selectedIndex == index,
                        onBookingFiltersClicked = onBookingFiltersClicked
                    )
                }
            }
        }
    }
}
