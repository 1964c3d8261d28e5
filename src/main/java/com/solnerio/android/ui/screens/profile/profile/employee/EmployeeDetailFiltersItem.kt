/*
 * Renders the booking filter strip for one employee. It hands VisitsBookingFilterWithDivider the
 * filter result, the view model's selected index, a click handler and a retry handler.
 */
package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.solnerio.android.ui.components.VisitsBookingFilterWithDivider
import com.solnerio.data.pojo.response_model.booking.visits_filter.VisitsBookingFilter
import com.solnerio.data.remote.Result

@Composable
internal fun VisitFilterHeader(
    bookingFilters: Result<List<VisitsBookingFilter>?>,
    viewModel: EmployeeDetailViewModel,
    employeeId: String
) {
    // Collected with lifecycle awareness, so state updates are only gathered while the lifecycle
    // is at least started.
    val selectedFilterIndex = viewModel.selectedFilterIndex.collectAsStateWithLifecycle()
    // Remembered per viewModel and employeeId so the lambda keeps its identity across
    // recompositions; each click passes the index, value and employeeId on.
    val onBookingFiltersClicked = remember(viewModel, employeeId) {
        { index: Int, value: Int? -> viewModel.onBookingFiltersClicked(index, value, employeeId) }
    }
    // Acts as the retry action when loading the filters fails.
    val onFilterRetryClicked = remember(viewModel) { EmployeeDetailBookingFiltersReference(viewModel) }
    VisitsBookingFilterWithDivider(
        bookingFilters,
        selectedFilterIndex.value,
        onBookingFiltersClicked,
        onFilterRetryClicked
    )
}
