package com.solnerio.android.ui.screens.profile.profile.employee

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callable bound to viewModel that invokes getBookingFilters(). It is remembered per
 * viewModel instance.
 */
internal class EmployeeDetailBookingFiltersReference(viewModel: EmployeeDetailViewModel) :
    FunctionReferenceImpl(
        0,
        viewModel,
        EmployeeDetailViewModel::class.java,
        "getBookingFilters",
        "getBookingFilters()V",
        0
    ), () -> Unit {
    override fun invoke() {
        (this.receiver as EmployeeDetailViewModel).getBookingFilters()
    }
}
