/*
 * Supplies Koin with a UserLoginWithOtpUseCase backed by the OnBoardingRepository resolved in the
 * calling scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.OnBoardingRepository
import com.solnerio.data.usecases.sign_up_and_login.UserLoginWithOtpUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserLoginWithOtpUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The default OnBoardingRepository binding is used with no qualifier or parameters, and
        // incoming resolution parameters are ignored.
        return UserLoginWithOtpUseCase(scope.get<OnBoardingRepository>(OnBoardingRepository::class, null, null))
    }
}
