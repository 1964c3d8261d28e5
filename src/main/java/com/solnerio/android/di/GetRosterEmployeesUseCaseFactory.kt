/*
 * Constructs GetRosterEmployeesUseCase for dependency injection, pulling RosterRepository from the
 * scope that Koin passes in.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.RosterRepository
import com.solnerio.data.usecases.roster.GetRosterEmployeesUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetRosterEmployeesUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The result is returned as Any, and the requesting get call casts it to the type it asked
     * for.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetRosterEmployeesUseCase(scope.get<RosterRepository>())
}
