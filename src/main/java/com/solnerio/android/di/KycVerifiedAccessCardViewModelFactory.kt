/*
 * Builds a KycVerifiedAccessCardViewModel that needs only the user profile use case, taken from
 * the Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.profile.e_kyc.access_card.KycVerifiedAccessCardViewModel
import com.solnerio.data.usecases.profile.GetUserProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KycVerifiedAccessCardViewModelFactory: Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // Koin resolves the use case on each call, so whether the instance is shared depends on
        // how it is declared.
        return KycVerifiedAccessCardViewModel(
            scope.get<GetUserProfileUseCase>()
        )
    }
}
