/*
 * Creates the notification view model from the database and datastore repositories and the
 * notification-fetching use case, all resolved by type from the Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.shared.notification.NotificationViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.notification.GetNotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin-compatible definition function; each invoke call returns a new view model.
 */
class NotificationViewModelCreator: Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val appDataBaseRepository = scope.get<AppDataBaseRepository>()
        val datastoreRepository = scope.get<DatastoreRepository>()
        val getNotificationUseCase = scope.get<GetNotificationUseCase>()
        // A single positional call: database repository, datastore repository, then the use case.
        return NotificationViewModel(appDataBaseRepository, datastoreRepository, getNotificationUseCase)
    }
}
