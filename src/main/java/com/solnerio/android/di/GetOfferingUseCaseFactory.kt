/*
 * Produces a GetOfferingUseCase wired to the SpaceRepository that Koin resolves from the supplied
 * scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.SpaceRepository
import com.solnerio.data.usecases.space.GetOfferingUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetOfferingUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The ParametersHolder argument is unused, because the use case needs only the repository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetOfferingUseCase(scope.get<SpaceRepository>())
}
