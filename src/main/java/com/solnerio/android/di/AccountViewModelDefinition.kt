/*
 * Builds an AccountViewModel for Koin by resolving its three dependencies from the given scope and
 * passing them positionally to the constructor.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.profile.account.AccountViewModel
import com.solnerio.data.local.event.AppEventManager
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.profile.GetUserProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccountViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Each call constructs a new instance, and if the scope has no definition for one of the
     * types, Koin throws instead of returning a view model.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = AccountViewModel(
        scope.get<GetUserProfileUseCase>(),
        scope.get<AppEventManager>(),
        scope.get<DatastoreRepository>()
    )
}
