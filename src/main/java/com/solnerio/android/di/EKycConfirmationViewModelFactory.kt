/*
 * Builds an EKycConfirmationViewModel whose only dependency, the eKYC details use case, comes from
 * the Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.profile.e_kyc.confirmation.EKycConfirmationViewModel
import com.solnerio.data.usecases.ekyc.GetEKycDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EKycConfirmationViewModelFactory: Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // Koin throws if no GetEKycDetailsUseCase is defined in reach of this scope.
        return EKycConfirmationViewModel(scope.get<GetEKycDetailsUseCase>())
    }
}
