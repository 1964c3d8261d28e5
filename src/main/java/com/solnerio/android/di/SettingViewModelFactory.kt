/*
 * Gives SettingViewModel the logout use case and the datastore and local database repositories,
 * each resolved by type from the Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.profile.setting.SettingViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.sign_up_and_login.UserLogOutUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // If any of the three types has no definition in the loaded modules, get throws and no
        // view model is returned.
        return SettingViewModel(
            scope.get<UserLogOutUseCase>(),
            scope.get<DatastoreRepository>(),
            scope.get<AppDataBaseRepository>()
        )
    }
}
