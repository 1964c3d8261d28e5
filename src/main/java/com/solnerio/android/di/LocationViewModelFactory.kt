/*
 * Builds a LocationViewModel for Koin by resolving a DatastoreRepository and a
 * GetCitiesResponseUseCase from the given scope. The parameters holder is ignored, and each call
 * constructs a new view model instance.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.home.location.LocationViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.location.GetCitiesResponseUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocationViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val repository = scope.get<DatastoreRepository>()
        val getCitiesResponseUseCase = scope.get<GetCitiesResponseUseCase>()
        return LocationViewModel(repository, getCitiesResponseUseCase)
    }

}
