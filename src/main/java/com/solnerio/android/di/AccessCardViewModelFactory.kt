/*
 * Builds an AccessCardViewModel from three use cases looked up in the Koin scope it is given, and
 * returns it as a plain ViewModel.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.profile.e_kyc.access_card.AccessCardViewModel
import com.solnerio.data.usecases.ekyc.GetEKycOtpUseCase
import com.solnerio.data.usecases.ekyc.UpdateEKycVerificationUseCase
import com.solnerio.data.usecases.profile.GetUserProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccessCardViewModelFactory: Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The arguments are positional, so the get calls must stay in the constructor's order; if any
     * type has no definition, Koin throws here.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return AccessCardViewModel(
            scope.get<GetUserProfileUseCase>(),
            scope.get<GetEKycOtpUseCase>(),
            scope.get<UpdateEKycVerificationUseCase>()
        )
    }
}
