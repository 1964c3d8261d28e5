/*
 * Builds a ProfileDetailViewModel from the datastore repository and the profile update use case,
 * both resolved from the given Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.profile.e_kyc.profile_detils.ProfileDetailViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.profile.UpdateUserProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProfileDetailViewModelFactory: Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The repository is passed first, matching the constructor's order; each invocation
        // creates a fresh view model.
        return ProfileDetailViewModel(
            scope.get<DatastoreRepository>(),
            scope.get<UpdateUserProfileUseCase>()
        )
    }
}
