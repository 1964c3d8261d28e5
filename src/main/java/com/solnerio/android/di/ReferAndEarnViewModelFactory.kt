/*
 * Builds a ReferAndEarnViewModel from the datastore repository plus the refer-and-earn history and
 * program use cases, all three resolved from the Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.profile.refer_earn.ReferAndEarnViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.refer_and_earn.GetReferAndEarnHistoryUseCase
import com.solnerio.data.usecases.refer_and_earn.GetReferAndEarnProgramUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ReferAndEarnViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The two use cases are distinct types, so swapping their gets would not compile unless
        // the constructor changed too; Koin throws if any of them is missing.
        return ReferAndEarnViewModel(
            scope.get<DatastoreRepository>(),
            scope.get<GetReferAndEarnHistoryUseCase>(),
            scope.get<GetReferAndEarnProgramUseCase>()
        )
    }
}
