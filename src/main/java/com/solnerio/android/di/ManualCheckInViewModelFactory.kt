/*
 * Builds ManualCheckInViewModel from the Koin scope. It passes the local database and datastore
 * repositories, a LocationClient, and three check-in request use cases: personal manual, corporate
 * manual and personal QR.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.location.LocationClient
import com.solnerio.android.ui.screens.shared.check_in.manual_check_in.ManualCheckInViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.booking.corporate.PostCorporateVisitManualCheckInRequestUseCase
import com.solnerio.data.usecases.booking.personal.PostVisitManualCheckInRequestUseCase
import com.solnerio.data.usecases.booking.personal.PostVisitQRCheckInRequestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ManualCheckInViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Kotlin allows the trailing comma after the last get and it changes nothing. Because
        // params stays unused, per-call inputs cannot reach the view model through this factory.
        return ManualCheckInViewModel(
            scope.get<AppDataBaseRepository>(),
            scope.get<LocationClient>(),
            scope.get<DatastoreRepository>(),
            scope.get<PostVisitManualCheckInRequestUseCase>(),
            scope.get<PostCorporateVisitManualCheckInRequestUseCase>(),
            scope.get<PostVisitQRCheckInRequestUseCase>(),
        )
    }
}
