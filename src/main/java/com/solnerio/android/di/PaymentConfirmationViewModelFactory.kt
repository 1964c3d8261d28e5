/*
 * Builds a PaymentConfirmationViewModel whose only dependency is the eKYC details use case from
 * the Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.profile.payment.status.PaymentConfirmationViewModel
import com.solnerio.data.usecases.ekyc.GetEKycDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PaymentConfirmationViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // This is the same use case type that EKycConfirmationViewModelFactory resolves; both go
        // through the scope rather than constructing it here.
        return PaymentConfirmationViewModel(
            scope.get<GetEKycDetailsUseCase>()
        )
    }
}
