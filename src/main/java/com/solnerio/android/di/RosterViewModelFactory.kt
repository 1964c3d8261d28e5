/*
 * Creates RosterViewModel with the roster list use case plus the datastore and local database
 * repositories, all resolved by type from the scope passed in.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.profile.roster.roster.RosterViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.roster.GetRosterListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RosterViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // The argument order here differs from RosterDetailViewModelFactory, which puts the
        // repositories first; each factory must follow its own view model's constructor.
        return RosterViewModel(
            scope.get<GetRosterListUseCase>(),
            scope.get<DatastoreRepository>(),
            scope.get<AppDataBaseRepository>()
        )
    }
}
