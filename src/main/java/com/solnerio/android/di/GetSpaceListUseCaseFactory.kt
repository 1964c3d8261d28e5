/*
 * Returns a GetSpaceListUseCase built around the SpaceRepository that Koin resolves from the given
 * scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.SpaceRepository
import com.solnerio.data.usecases.space.GetSpaceListUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetSpaceListUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Injection parameters are not read, so callers cannot pass in a different repository through
     * them.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetSpaceListUseCase(scope.get<SpaceRepository>())
}
