/*
 * Builds RosterDetailViewModel from the Koin scope, passing the local database and datastore
 * repositories first and then the roster detail and roster employees use cases.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.profile.roster.detail.RosterDetailViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.roster.GetRosterDetailUseCase
import com.solnerio.data.usecases.roster.GetRosterEmployeesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RosterDetailViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Nothing that identifies a roster is read from params, so the view model cannot receive
        // one through this factory.
        return RosterDetailViewModel(
            scope.get<AppDataBaseRepository>(),
            scope.get<DatastoreRepository>(),
            scope.get<GetRosterDetailUseCase>(),
            scope.get<GetRosterEmployeesUseCase>()
        )
    }
}
