/*
 * Builds the sticky header lambda for a lazy list, which ignores its Int argument and draws a
 * column of the personal/corporate tabs plus one filter row. Which filter row appears depends on
 * viewModel.bookingTabState. The selected filter index comes from the matching view model flow.
 * Clicks and retries on the filters are forwarded to view model methods, so any later change shows
 * up through those flows and the filter results passed in.
 */
package com.solnerio.android.ui.screens.visit.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solnerio.android.R
import com.solnerio.android.ui.components.TitleAndIconTab
import com.solnerio.android.ui.components.VisitsBookingFilterWithDivider
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.booking.visits_filter.VisitsBookingFilter
import com.solnerio.data.remote.Result

/**
 * Sticky header of the bookings list: the personal/corporate tabs (only with a corporate
 * account) followed by the visit filters of the selected tab.
 */
internal fun StickyHeaderContent(
    hasCorporateAccount: Boolean,
    viewModel: BookingViewModel,
    corporateVisitFilters: Result<List<VisitsBookingFilter>>,
    personalVisitFilters: Result<List<VisitsBookingFilter>>
): @Composable LazyItemScope.(Int) -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
    ) {
        // The tab row appears only for corporate accounts, but bookingTabState still decides the
        // filters below. If it holds 1 without this row, the corporate filters show with no
        // visible tabs.
        if (hasCorporateAccount) {
            // The order of titles and icons puts personal at index 0 and corporate at index 1. The
            // check on bookingTabState below relies on that mapping.
            TitleAndIconTab(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.space.space70)
                    .height(MaterialTheme.space.space38)
                    .clip(shape = RoundedCornerShape(size = MaterialTheme.space.space8))
                    .background(
                        color = Color.Transparent,
                    ),
                titles = listOf(
                    R.string.personal,
                    R.string.corporate,
                ),
                icons = listOf(
                    R.drawable.ic_user_10,
                    R.drawable.ic_team_19
                ),
                selectedIndex = viewModel.bookingTabState.intValue,
                onTabClicked = viewModel::onBookingTabStateChanged
            )
            // The spacer sits inside the corporate-account branch, so without tabs the filters
            // start at the top of the column.
            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        }
        // Only the exact value 1 picks the corporate filters. Any other value, including 0, falls
        // through to the personal branch.
        if (viewModel.bookingTabState.intValue == 1) {
            // The collected value is recomposed into the filter row. A null index is replaced by 5
            // in the call below.
            val selectedCorporateFiltersIndex by
            viewModel.selectedCorporateFilterIndex.collectAsStateWithLifecycle()
            // Retrying a failed corporate filter load calls getCorporateVisitsFilters.
            VisitsBookingFilterWithDivider(
                visitFilters = corporateVisitFilters,
                selectedIndex = selectedCorporateFiltersIndex ?: 5,
                onBookingFiltersClicked = viewModel::onCorporateFiltersClicked,
                onFilterRetryClicked = viewModel::getCorporateVisitsFilters,
            )
        } else {
            // to select initial as default
            val selectedPersonalFiltersIndex by
            viewModel.selectedPersonalFilterIndex.collectAsStateWithLifecycle()
            // This mirrors the corporate branch with the personal index flow, click handler and
            // retry call.
            VisitsBookingFilterWithDivider(
                visitFilters = personalVisitFilters,
                selectedIndex = selectedPersonalFiltersIndex ?: 5,
                onBookingFiltersClicked = viewModel::onPersonalFiltersClicked,
                onFilterRetryClicked = viewModel::getPersonalBookingFilters,
            )
        }
    }
}
