/*
 * Supplies Koin with a MyProfileViewModel built from two scope-resolved use cases,
 * GetUserProfileUseCase and DeleteUserAccountUseCase.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.profile.profile.user_profile.MyProfileViewModel
import com.solnerio.data.usecases.profile.DeleteUserAccountUseCase
import com.solnerio.data.usecases.profile.GetUserProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MyProfileViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Each call returns a new instance, and resolution failures surface as Koin exceptions when
     * the view model is created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = MyProfileViewModel(
        scope.get<GetUserProfileUseCase>(),
        scope.get<DeleteUserAccountUseCase>()
    )
}
