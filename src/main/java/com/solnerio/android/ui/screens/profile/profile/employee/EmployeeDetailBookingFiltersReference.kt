/*
 * Wraps viewModel as a no-argument callback that asks for the booking filters again through
 * getBookingFilters.
 */
package com.solnerio.android.ui.screens.profile.profile.employee

internal class EmployeeDetailBookingFiltersReference(private val viewModel: EmployeeDetailViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.getBookingFilters()
    }
}
