/*
 * Creates a ChangeProfileImageUseCase for Koin, wired to the UserProfileRepository found in the
 * scope that resolves it.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.UserProfileRepository
import com.solnerio.data.usecases.profile.ChangeProfileImageUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChangeProfileImageUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolution fails if no unqualified UserProfileRepository definition is visible from this
        // scope, so the use case is never built without it.
        return ChangeProfileImageUseCase(scope.get<UserProfileRepository>(UserProfileRepository::class, null, null))
    }
}
