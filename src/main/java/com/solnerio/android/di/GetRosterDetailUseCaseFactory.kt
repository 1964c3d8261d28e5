/*
 * Koin factory function that returns a GetRosterDetailUseCase backed by the scope's
 * RosterRepository.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.RosterRepository
import com.solnerio.data.usecases.roster.GetRosterDetailUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetRosterDetailUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The repository is resolved at call time, so the scope must already hold a RosterRepository
     * definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetRosterDetailUseCase(scope.get<RosterRepository>())
}
