package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.mr_cr.mrcr.summary.MrCrSummaryViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.coupon.ApplyCouponUseCase
import com.solnerio.data.usecases.coupon.RemoveCouponUseCase
import com.solnerio.data.usecases.day_pass.GetDayPassSummaryUseCase
import com.solnerio.data.usecases.gst.PatchApplyGSTUseCase
import com.solnerio.data.usecases.gst.PatchRemoveGSTUseCase
import com.solnerio.data.usecases.ml_mr_cr.GetMrCrCorporateBookingSummaryUseCase
import com.solnerio.data.usecases.ml_mr_cr.PostMrCrCorporateBookingUpdateStatusUseCase
import com.solnerio.data.usecases.other.PostPurchaseUpdateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the same coupon, GST, purchase-update and day-pass summary types as
 * DayPassSummaryViewModelFactory, in a different order, plus two corporate booking use cases.
 */
class MrCrSummaryViewModelFactory() : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(viewModel: Scope, it: ParametersHolder): ViewModel {
        val acuc = viewModel.get<ApplyCouponUseCase>()
        val rcuc = viewModel.get<RemoveCouponUseCase>()
        val pagstuc = viewModel.get<PatchApplyGSTUseCase>()
        val prgstuc = viewModel.get<PatchRemoveGSTUseCase>()
        val ppuuc = viewModel.get<PostPurchaseUpdateUseCase>()
        val gdpsuc = viewModel.get<GetDayPassSummaryUseCase>()
        val gmccbsuc = viewModel.get<GetMrCrCorporateBookingSummaryUseCase>()
        val pmccbusuc = viewModel.get<PostMrCrCorporateBookingUpdateStatusUseCase>()
        val drp = viewModel.get<DatastoreRepository>()
        val mdbp = viewModel.get<AppDataBaseRepository>()
        // The order must match MrCrSummaryViewModel's constructor, not DayPassSummaryViewModel's.
        // The ten types all differ, so a slip fails to compile.
        return MrCrSummaryViewModel(
            acuc,
            rcuc,
            pagstuc,
            prgstuc,
            ppuuc,
            gdpsuc,
            gmccbsuc,
            pmccbusuc,
            drp,
            mdbp
        )
    }
}
