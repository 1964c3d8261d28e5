/*
 * Creates GetSpaceDetailsUseCase for Koin, supplying both a SpaceRepository and an
 * AppDataBaseRepository resolved from the same scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.SpaceRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.space.GetSpaceDetailsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetSpaceDetailsUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Both repositories are fetched in constructor-argument order, and a missing definition for
     * either one stops creation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetSpaceDetailsUseCase(
            scope.get<SpaceRepository>(),
            scope.get<AppDataBaseRepository>()
        )
}
