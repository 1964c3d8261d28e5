/*
 * Builds an EKycIdTypeViewModel by resolving the document upload, profile image and document list
 * use cases from the given Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.profile.e_kyc.kyc_id_type.EKycIdTypeViewModel
import com.solnerio.data.usecases.ekyc.GetEKycDocListUseCase
import com.solnerio.data.usecases.ekyc.PostEKycUserDocumentUseCase
import com.solnerio.data.usecases.profile.ChangeProfileImageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EKycIdTypeViewModelFactory: Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Each dependency is fetched by type and passed in the constructor's order, so reordering the
     * gets would only compile if the types happen to line up.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return EKycIdTypeViewModel(
            scope.get<PostEKycUserDocumentUseCase>(),
            scope.get<ChangeProfileImageUseCase>(),
            scope.get<GetEKycDocListUseCase>()
        )
    }
}
