package com.solnerio.android.ui.screens.profile.profile.employee

/**
 * Zero-argument callable bound to viewModel that invokes getBookingFilters(). It is remembered per
 * viewModel instance.
 */
internal class EmployeeDetailBookingFiltersReference(private val receiver: EmployeeDetailViewModel) :
    () -> Unit {
    override fun invoke() {
        receiver.getBookingFilters()
    }
}
