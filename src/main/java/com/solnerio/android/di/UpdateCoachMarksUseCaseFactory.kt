/*
 * Creates an UpdateCoachMarksUseCase for Koin, handing it the UserProfileRepository that the
 * requesting scope resolves.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.UserProfileRepository
import com.solnerio.data.usecases.profile.UpdateCoachMarksUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpdateCoachMarksUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The lookup depends on an unqualified UserProfileRepository definition, and the
        // ParametersHolder argument plays no part.
        return UpdateCoachMarksUseCase(scope.get<UserProfileRepository>(UserProfileRepository::class, null, null))
    }
}
