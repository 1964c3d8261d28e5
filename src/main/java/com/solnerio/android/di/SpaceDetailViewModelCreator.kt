package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.space.detail.SpaceDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

//SpaceDetailViewModel
val SpaceDetailViewModelCreator: (
    Scope.(ParametersHolder) -> ViewModel
) = {
    SpaceDetailViewModel(
        getSpaceDetailsUseCase = get(),
        postSpaceVisitQueryUseCase = get(),
        getSimilarSpaceListUseCase = get(),
        getSpaceMembershipOfferUseCase = get(),
        appEventManager = get(),
        datastoreRepository = get(),
        repository = get()
    )
}
