/*
 * Gives EditProfileViewModel its profile-image and profile-update use cases, both looked up by
 * type in the Koin scope passed to invoke; nothing from ParametersHolder is used.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.profile.profile.edit.EditProfileViewModel
import com.solnerio.data.usecases.profile.ChangeProfileImageUseCase
import com.solnerio.data.usecases.profile.UpdateUserProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EditProfileViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // The get calls are evaluated left to right, so the image use case is resolved before the
        // update one.
        return EditProfileViewModel(
            scope.get<ChangeProfileImageUseCase>(),
            scope.get<UpdateUserProfileUseCase>()
        )
    }
}
