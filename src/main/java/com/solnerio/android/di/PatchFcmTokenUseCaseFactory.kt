/*
 * Creates PatchFcmTokenUseCase for Koin, handing it the KtorApiInterface resolved from the scope
 * rather than a repository.
 */
package com.solnerio.android.di

import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.usecases.firebase.PatchFcmTokenUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PatchFcmTokenUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Injection fails if no KtorApiInterface is defined for this scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        PatchFcmTokenUseCase(scope.get<KtorApiInterface>())
}
