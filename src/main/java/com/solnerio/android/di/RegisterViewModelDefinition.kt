/*
 * Koin factory for RegisterViewModel that resolves the registration OTP use case, the
 * register-user use case and the datastore repository from the scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.onboarding.register.RegisterViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.sign_up_and_login.GetRegistrationOTPUseCase
import com.solnerio.data.usecases.sign_up_and_login.UserRegisterUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RegisterViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Every argument comes from scope definitions, so creating this view model requires all three
     * types to be declared in the Koin graph.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = RegisterViewModel(
        scope.get<GetRegistrationOTPUseCase>(),
        scope.get<UserRegisterUserUseCase>(),
        scope.get<DatastoreRepository>()
    )
}
