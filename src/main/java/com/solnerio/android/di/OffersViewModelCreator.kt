package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.home.offers.OffersViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

//OffersViewModel
val OffersViewModelCreator: (
    Scope.(ParametersHolder) -> ViewModel
) = {
    OffersViewModel(
        getOffersUseCase = get(),
        getOffersCategoriesUseCase = get()
    )
}
