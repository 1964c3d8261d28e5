package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.day_pass.summary.DayPassSummaryViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.coupon.ApplyCouponUseCase
import com.solnerio.data.usecases.coupon.RemoveCouponUseCase
import com.solnerio.data.usecases.day_pass.GetDayPassSummaryUseCase
import com.solnerio.data.usecases.gst.PatchApplyGSTUseCase
import com.solnerio.data.usecases.gst.PatchRemoveGSTUseCase
import com.solnerio.data.usecases.other.PostPurchaseUpdateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves eight dependencies from the Koin scope and passes them positionally. Parameters in `it`
 * are not read.
 */
class DayPassSummaryViewModelFactory() : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(viewModel: Scope, it: ParametersHolder): ViewModel {
        val ppuuc = viewModel.get<PostPurchaseUpdateUseCase>()
        val gdpsuc = viewModel.get<GetDayPassSummaryUseCase>()
        // Lookups run in order, and the first missing definition throws, so later lookups and the
        // constructor are skipped.
        val prgstuc = viewModel.get<PatchRemoveGSTUseCase>()
        val pagstuc = viewModel.get<PatchApplyGSTUseCase>()
        val rcuc = viewModel.get<RemoveCouponUseCase>()
        val acuc = viewModel.get<ApplyCouponUseCase>()
        val drp = viewModel.get<DatastoreRepository>()
        val mdbp = viewModel.get<AppDataBaseRepository>()
        // The order follows DayPassSummaryViewModel's constructor. All eight types differ, so a
        // mismatch fails to compile.
        return DayPassSummaryViewModel(
            ppuuc,
            gdpsuc,
            prgstuc,
            pagstuc,
            rcuc,
            acuc,
            drp,
            mdbp
        )
    }
}
