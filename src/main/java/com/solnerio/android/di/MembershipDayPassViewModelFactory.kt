/*
 * Builds a MembershipDayPassViewModel for Koin. invoke resolves three membership check-in use
 * cases (bundle, brand and corporate), the day-pass slot use case and both repositories from the
 * scope, then passes them to the constructor in a fixed positional order.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.membership_day_pass.MembershipDayPassViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.day_pass.GetDayPassSlotsUseCase
import com.solnerio.data.usecases.membership.check_in.PostBrandMembershipCheckInUseCase
import com.solnerio.data.usecases.membership.check_in.PostBundleMembershipCheckInUseCase
import com.solnerio.data.usecases.membership.corprate.visit.PostCorporateMLCheckInUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MembershipDayPassViewModelFactory() : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        // The three check-in use cases have different types, so Koin resolves each from its own
        // definition.
        val postBundleMembershipCheckInUseCase = scope.get<PostBundleMembershipCheckInUseCase>()
        val postBrandMembershipCheckInUseCase = scope.get<PostBrandMembershipCheckInUseCase>()
        val postCorporateMLCheckInUseCase = scope.get<PostCorporateMLCheckInUseCase>()
        // This is the same GetDayPassSlotsUseCase type that BookDayPassViewModelFactory resolves.
        // Whether the two receive one shared instance depends on its module definition.
        val getDayPassSlotsUseCase = scope.get<GetDayPassSlotsUseCase>()
        val datastoreRepository = scope.get<DatastoreRepository>()
        val appDataBaseRepository = scope.get<AppDataBaseRepository>()
        // Reordering these arguments only compiles if the constructor's parameter types move with
        // them.
        return MembershipDayPassViewModel(
            postBundleMembershipCheckInUseCase,
            postBrandMembershipCheckInUseCase,
            postCorporateMLCheckInUseCase,
            getDayPassSlotsUseCase,
            datastoreRepository,
            appDataBaseRepository
        )
    }
}
