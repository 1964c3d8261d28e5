/*
 * Builds a GetGeneratedTextUseCase for Koin by resolving FlexAIRepository from the calling scope;
 * any passed parameters are ignored.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.FlexAIRepository
import com.solnerio.data.usecases.flex_ai.GetGeneratedTextUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetGeneratedTextUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The result is typed as Any, so callers must cast it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetGeneratedTextUseCase(scope.get<FlexAIRepository>())
}
