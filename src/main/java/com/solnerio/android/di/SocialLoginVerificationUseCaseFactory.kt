/*
 * Koin factory function creating SocialLoginVerificationUseCase with the OnBoardingRepository
 * obtained from the requesting scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.OnBoardingRepository
import com.solnerio.data.usecases.sign_up_and_login.SocialLoginVerificationUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SocialLoginVerificationUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Injection parameters are ignored, and the repository is resolved again on every call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        SocialLoginVerificationUseCase(scope.get<OnBoardingRepository>())
}
