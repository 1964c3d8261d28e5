/*
 * Supplies GetSpacesBySearchUseCase to Koin, wiring in the SpaceRepository found in the calling
 * scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.SpaceRepository
import com.solnerio.data.usecases.space_search.GetSpacesBySearchUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetSpacesBySearchUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Passed parameters are ignored, so only the scope affects which repository is looked up.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetSpacesBySearchUseCase(scope.get<SpaceRepository>())
}
