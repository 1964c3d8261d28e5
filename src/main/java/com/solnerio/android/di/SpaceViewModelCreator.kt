/*
 * Builds the space list view model from the space filter use case, the space list use case and the
 * datastore repository, each resolved by type from the Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.space.list.SpaceViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.space.GetFilterUseCase
import com.solnerio.data.usecases.space.GetSpaceListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Conforms to Koin's definition function type so an instance can serve as the view model factory.
 */
class SpaceViewModelCreator: Function2<Scope,ParametersHolder,ViewModel>{
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val getFilterUseCase = scope.get<GetFilterUseCase>()
        val getSpaceListUseCase = scope.get<GetSpaceListUseCase>()
        val datastoreRepository = scope.get<DatastoreRepository>()
        // The filter use case comes first, then the list use case, then the repository, matching
        // the constructor's positional parameters.
        return SpaceViewModel(getFilterUseCase, getSpaceListUseCase, datastoreRepository)
    }
}
