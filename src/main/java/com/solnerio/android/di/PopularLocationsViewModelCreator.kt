/*
 * Creates the popular-locations view model from the popular-area use case and the datastore
 * repository, both resolved by type from the Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.home.popular_location_in_city.PopularLocationsViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.location.GetPopularAreaUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Koin's definition function type so it can be registered as a view model factory.
 */
class PopularLocationsViewModelCreator : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val getPopularAreaUseCase = scope.get<GetPopularAreaUseCase>()
        val datastoreRepository = scope.get<DatastoreRepository>()
        // The use case is passed before the repository, following the constructor's order.
        return PopularLocationsViewModel(getPopularAreaUseCase, datastoreRepository)
    }
}
