/*
 * Builds a BookingViewModel for Koin, pulling each of its eight dependencies out of the scope the
 * lambda runs in.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.visit.list.BookingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each get() resolves by its constructor parameter's type, so every one needs a definition in
 * scope or creation fails; the ParametersHolder argument goes unused.
 */
val BookingViewModelCreator: (
    Scope.(ParametersHolder) -> ViewModel
) = {
    BookingViewModel(
        getCorporateVisitUseCase = get(),
        getVisitsBookingsListUseCase = get(),
        getUserVisitsFilterUseCase = get(),
        postVisitCheckOutRequestUseCase = get(),
        postCorporateVisitCheckOutRequestUseCase = get(),
        patchVisitCancelUseCase = get(),
        patchCorporateVisitCancelUseCase = get(),
        datastoreRepository = get()
    )
}
