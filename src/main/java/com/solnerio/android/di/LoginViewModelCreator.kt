/*
 * Builds a LoginViewModel for Koin from four dependencies resolved out of the calling scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.onboarding.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Any parameters passed at injection are ignored; every dependency comes from scope definitions.
 */
val LoginViewModelCreator: (
    Scope.(ParametersHolder) -> ViewModel
) = {
    LoginViewModel(
        getLoginOTPUseCase = get(),
        userLoginWithOtpUseCase = get(),
        socialLoginVerificationUseCase = get(),
        datastoreRepository = get()
    )
}
