package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.mr_cr.mrcr.MrCrRequirementViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.ml_mr_cr.GetMrCrCorporateBookingUseCase
import com.solnerio.data.usecases.ml_mr_cr.PostMrCrCorporateBookingUseCase
import com.solnerio.data.usecases.ml_mr_cr.PostMrCrCorporateSlotBookingUseCase
import com.solnerio.data.usecases.ml_mr_cr.UpdateMrCrCorporateBookingUseCase
import com.solnerio.data.usecases.mr_cr.type_payment.GetMrCrPassUseCase
import com.solnerio.data.usecases.mr_cr.type_payment.GetMrCrSlotUseCase
import com.solnerio.data.usecases.mr_cr.type_payment.PostMrCrMeetingRoomUseCase
import com.solnerio.data.usecases.mr_cr.type_request.GetMrCrBookingSummaryUseCase
import com.solnerio.data.usecases.mr_cr.type_request.PatchMrCrBookingDataUseCase
import com.solnerio.data.usecases.mr_cr.type_request.PostMrCrBookingRequestUseCase
import com.solnerio.data.usecases.mr_cr.type_request.PostMrCrBookingTimeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Thirteen dependencies, every one resolved from the Koin scope. Values passed in `it` are never
 * read.
 */
class MrCrRequirementViewModelFactory() : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(viewModel: Scope, it: ParametersHolder): ViewModel {
        // Lookups run top to bottom. The first type without a definition makes get throw and stops
        // the rest, so the ViewModel is never half-built.
        val pmcmruc = viewModel.get<PostMrCrMeetingRoomUseCase>()
        val gmcpuc = viewModel.get<GetMrCrPassUseCase>()
        val gmcsuc = viewModel.get<GetMrCrSlotUseCase>()
        val pmcbtuc = viewModel.get<PostMrCrBookingTimeUseCase>()
        val pmcbduc = viewModel.get<PatchMrCrBookingDataUseCase>()
        val gmcbsuc = viewModel.get<GetMrCrBookingSummaryUseCase>()
        val pmcbruc = viewModel.get<PostMrCrBookingRequestUseCase>()
        val pmccbuc = viewModel.get<PostMrCrCorporateBookingUseCase>()
        val umccbuc = viewModel.get<UpdateMrCrCorporateBookingUseCase>()
        val gmccbuc = viewModel.get<GetMrCrCorporateBookingUseCase>()
        val pmccsbuc = viewModel.get<PostMrCrCorporateSlotBookingUseCase>()
        val drp = viewModel.get<DatastoreRepository>()
        val mdbp = viewModel.get<AppDataBaseRepository>()
        // Positional arguments must keep the constructor's order. No two of the thirteen types
        // match, so swapping two fails to compile instead of miswiring.
        return MrCrRequirementViewModel(
            pmcmruc,
            gmcpuc,
            gmcsuc,
            pmcbtuc,
            pmcbduc,
            gmcbsuc,
            pmcbruc,
            pmccbuc,
            umccbuc,
            gmccbuc,
            pmccsbuc,
            drp,
            mdbp
        )
    }
}
