/*
 * Builds GetSimilarSpaceListUseCase for Koin from the SpaceRepository available in the current
 * scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.SpaceRepository
import com.solnerio.data.usecases.space.GetSimilarSpaceListUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetSimilarSpaceListUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * A new use case object is created on each invocation, and it holds the resolved repository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetSimilarSpaceListUseCase(scope.get<SpaceRepository>())
}
