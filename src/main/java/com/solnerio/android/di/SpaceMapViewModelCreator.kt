package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.map.SpaceMapViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

//Map View Model
val SpaceMapViewModelCreator: (
    Scope.(ParametersHolder) -> ViewModel
) = {
    SpaceMapViewModel(
        getSpaceListUseCase = get(),
        datastoreRepository = get(),
        getFilterUseCase = get(),
        appDataBaseRepository = get(),
        appNavigationViewModel = get(),
    )
}
