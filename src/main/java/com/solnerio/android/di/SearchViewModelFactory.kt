/*
 * Builds a SearchViewModel from the space search use case and the datastore repository, resolved
 * from the supplied Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.home.search_screen.SearchViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.space_search.GetSpacesBySearchUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchViewModelFactory: Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // These are the same two dependencies, in the same order, that
        // MembershipSpaceSearchViewModelFactory uses for its view model.
        return SearchViewModel(
            scope.get<GetSpacesBySearchUseCase>(),
            scope.get<DatastoreRepository>()
        )
    }
}
