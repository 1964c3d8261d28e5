/*
 * Builds a MembershipSpaceSearchViewModel from the space search use case and the datastore
 * repository, both looked up in the given Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space.MembershipSpaceSearchViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.space_search.GetSpacesBySearchUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MembershipSpaceSearchViewModelFactory: Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The use case goes first and the repository second; that is the reverse of
        // LocationFetchViewModelFactory, so follow each constructor rather than copying a
        // neighbour.
        return MembershipSpaceSearchViewModel(
            scope.get<GetSpacesBySearchUseCase>(),
            scope.get<DatastoreRepository>()
        )
    }
}
