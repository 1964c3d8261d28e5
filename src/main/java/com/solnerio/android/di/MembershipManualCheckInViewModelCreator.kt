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
 * Koin factory for MembershipManualCheckInViewModel. It ignores params.
 */
class MembershipManualCheckInViewModelCreator :
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val adbr = scope.get<AppDataBaseRepository>()
        // LocationClient must be registered in Koin like the repositories, or this lookup throws.
        val lc = scope.get<LocationClient>()
        val dsr = scope.get<DatastoreRepository>()
        val pfmciruc = scope.get<PostFixedMembershipCheckInRequestUseCase>()
        val pcfmciuc = scope.get<PostCorporateFixedMembershipCheckInUseCase>()
        // The location client sits between the two repositories, and the argument order must match
        // the constructor.
        return MembershipManualCheckInViewModel(adbr, lc, dsr, pfmciruc,pcfmciuc)
    }
}
