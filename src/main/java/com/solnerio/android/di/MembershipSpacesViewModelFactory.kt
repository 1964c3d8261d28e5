/*
 * Builds a MembershipSpacesViewModel for Koin by resolving three dependencies from the scope. They
 * go into the constructor as room repository, datastore repository, then space list use case, so
 * that order must match the view model's signature. The parameters holder is ignored.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space.MembershipSpacesViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.space.GetSpaceListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MembershipSpacesViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val repository = scope.get<AppDataBaseRepository>()
        val datastoreRepository = scope.get<DatastoreRepository>()
        val getSpaceListUseCase = scope.get<GetSpaceListUseCase>()
        return MembershipSpacesViewModel(repository, datastoreRepository, getSpaceListUseCase)
    }
}
