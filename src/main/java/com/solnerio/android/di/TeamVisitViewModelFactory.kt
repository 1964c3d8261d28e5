/*
 * Builds TeamVisitViewModel from the corporate team visit use case and the datastore repository,
 * both looked up in the given Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.profile.team_visit.TeamVisitViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.GetCorporateTeamVisitUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TeamVisitViewModelFactory : Function2<Scope, ParametersHolder, ViewModel>{
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Unlike most factories in this package, this one passes no local database repository.
        return TeamVisitViewModel(
            scope.get<GetCorporateTeamVisitUseCase>(),
            scope.get<DatastoreRepository>()
        )
    }
}
