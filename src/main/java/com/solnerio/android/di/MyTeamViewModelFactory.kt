/*
 * Creates MyTeamViewModel from three scope lookups: first the corporate team employees use case,
 * then the datastore and local database repositories.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.profile.myteam.MyTeamViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.corporate.GetCorporateTeamEmployeesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MyTeamViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Every call returns a new instance, and the factory keeps no reference to it, so any
        // reuse is decided by the caller.
        return MyTeamViewModel(
            scope.get<GetCorporateTeamEmployeesUseCase>(),
            scope.get<DatastoreRepository>(),
            scope.get<AppDataBaseRepository>()
        )
    }
}
