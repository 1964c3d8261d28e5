/*
 * Builds PostSpaceVisitQueryUseCase for Koin from the SpaceRepository that the calling scope
 * resolves.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.SpaceRepository
import com.solnerio.data.usecases.space.PostSpaceVisitQueryUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PostSpaceVisitQueryUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The result is returned as Any, and a missing SpaceRepository definition makes Koin throw
     * before construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        PostSpaceVisitQueryUseCase(scope.get<SpaceRepository>())
}
