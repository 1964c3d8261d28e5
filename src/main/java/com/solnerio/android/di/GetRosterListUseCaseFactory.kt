/*
 * Supplies Koin with a GetRosterListUseCase whose RosterRepository comes from the resolving scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.RosterRepository
import com.solnerio.data.usecases.roster.GetRosterListUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetRosterListUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Any ParametersHolder values passed at injection time are discarded here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetRosterListUseCase(scope.get<RosterRepository>())
}
