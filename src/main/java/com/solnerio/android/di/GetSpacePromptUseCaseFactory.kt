/*
 * Builds GetSpacePromptUseCase for Koin, using the FlexAIRepository resolved from the scope it is
 * called with.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.FlexAIRepository
import com.solnerio.data.usecases.flex_ai.GetSpacePromptUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetSpacePromptUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The result is typed as Any, so the injecting side casts it to GetSpacePromptUseCase.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetSpacePromptUseCase(scope.get<FlexAIRepository>())
}
