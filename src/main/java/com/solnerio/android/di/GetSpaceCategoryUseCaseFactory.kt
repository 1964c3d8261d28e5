/*
 * Koin creation function for GetSpaceCategoryUseCase, giving it the SpaceRepository looked up in
 * the calling scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.SpaceRepository
import com.solnerio.data.usecases.space.GetSpaceCategoryUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetSpaceCategoryUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * A missing SpaceRepository definition shows up here as a Koin resolution failure.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetSpaceCategoryUseCase(scope.get<SpaceRepository>())
}
