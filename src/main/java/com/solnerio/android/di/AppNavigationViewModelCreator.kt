/*
 * Builds the app navigation view model from the Koin scope it is given. Each of its six
 * collaborators, including the WebEngage Analytics and User objects, is looked up by type with
 * scope.get and then passed to the constructor in positional order.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.data.local.event.AppEventManager
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.other.GetAppVersionUpdateUseCase
import com.solnerio.data.usecases.profile.UpdateCoachMarksUseCase
import com.webengage.sdk.android.Analytics
import com.webengage.sdk.android.User
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches Koin's definition shape Scope.(ParametersHolder) -> T, so an instance can be passed
 * where a view model definition lambda is expected; every call to invoke builds a new view model.
 */
class AppNavigationViewModelCreator : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Each lookup is by type alone, with no qualifier; if nothing is registered for that type,
        // Koin throws here and no view model is created.
        val getAppVersionUpdateUseCase = scope.get<GetAppVersionUpdateUseCase>()
        val updateCoachMarksUseCase = scope.get<UpdateCoachMarksUseCase>()
        val datastoreRepository = scope.get<DatastoreRepository>()
        val analytics = scope.get<Analytics>()
        val user = scope.get<User>()
        val eventManager = scope.get<AppEventManager>()
        return AppNavigationViewModel(
            getAppVersionUpdateUseCase,
            updateCoachMarksUseCase,
            datastoreRepository,
            analytics,
            user,
            eventManager
        )
    }
}
