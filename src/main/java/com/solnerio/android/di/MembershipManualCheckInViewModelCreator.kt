/*
 * Builds the manual check-in view model for memberships. Alongside the two repositories, it
 * resolves the app's LocationClient and two check-in use cases from the Koin scope: one for
 * fixed-membership check-in requests and one for corporate fixed-membership check-ins. All five go
 * to the constructor positionally.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.location.LocationClient
import com.solnerio.android.ui.screens.membership.membership_manual_check_in.MembershipManualCheckInViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.membership.check_in.PostFixedMembershipCheckInRequestUseCase
import com.solnerio.data.usecases.membership.corprate.visit.PostCorporateFixedMembershipCheckInUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Same Function2 definition shape as the other creators, split over two lines.
 */
class MembershipManualCheckInViewModelCreator :
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val appDataBaseRepository = scope.get<AppDataBaseRepository>()
        // LocationClient is the only dependency here from the Android location package rather than
        // the data layer; it must be bound in the same Koin graph or this lookup throws.
        val locationClient = scope.get<LocationClient>()
        val datastoreRepository = scope.get<DatastoreRepository>()
        val postFixedMembershipCheckInRequestUseCase = scope.get<PostFixedMembershipCheckInRequestUseCase>()
        val postCorporateFixedMembershipCheckInUseCase = scope.get<PostCorporateFixedMembershipCheckInUseCase>()
        // The location client sits second, between the two repositories, matching the
        // constructor's parameter order.
        return MembershipManualCheckInViewModel(
            appDataBaseRepository,
            locationClient,
            datastoreRepository,
            postFixedMembershipCheckInRequestUseCase,
            postCorporateFixedMembershipCheckInUseCase
        )
    }
}
