/*
 * Builds a SearchCityViewModel for Koin from the same two scope dependencies that
 * LocationViewModelFactory resolves. It ignores the parameters holder and returns a new instance
 * on every call, passing the repository first and the use case second.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.home.location.SearchCityViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.location.GetCitiesResponseUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchCityViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val repository = scope.get<DatastoreRepository>()
        val getCitiesResponseUseCase = scope.get<GetCitiesResponseUseCase>()
        return SearchCityViewModel(repository, getCitiesResponseUseCase)
    }

}
