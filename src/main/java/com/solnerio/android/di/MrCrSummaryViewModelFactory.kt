/*
 * Builds a MrCrSummaryViewModel for Koin. invoke resolves the coupon apply and remove use cases,
 * the GST apply and remove use cases, a purchase update, the day-pass summary and two corporate
 * meeting-room summary and status use cases, plus both repositories, then passes them all to the
 * constructor.
 */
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

class MrCrSummaryViewModelFactory() : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        // The coupon and GST use cases here are the same types DayPassSummaryViewModelFactory
        // resolves. This factory resolves and passes them in a different order.
        val applyCouponUseCase = scope.get<ApplyCouponUseCase>()
        val removeCouponUseCase = scope.get<RemoveCouponUseCase>()
        val patchApplyGSTUseCase = scope.get<PatchApplyGSTUseCase>()
        val patchRemoveGSTUseCase = scope.get<PatchRemoveGSTUseCase>()
        val postPurchaseUpdateUseCase = scope.get<PostPurchaseUpdateUseCase>()
        // The day-pass summary use case is resolved here for the meeting-room summary as well,
        // next to the corporate-specific summary use case below.
        val getDayPassSummaryUseCase = scope.get<GetDayPassSummaryUseCase>()
        val getMrCrCorporateBookingSummaryUseCase = scope.get<GetMrCrCorporateBookingSummaryUseCase>()
        val postMrCrCorporateBookingUpdateStatusUseCase = scope.get<PostMrCrCorporateBookingUpdateStatusUseCase>()
        val datastoreRepository = scope.get<DatastoreRepository>()
        val appDataBaseRepository = scope.get<AppDataBaseRepository>()
        // Arguments follow MrCrSummaryViewModel's own parameter order, which starts with the
        // coupon use cases, unlike the DayPassSummaryViewModel constructor. Copying argument lists
        // between the two factories is therefore unsafe.
        return MrCrSummaryViewModel(
            applyCouponUseCase,
            removeCouponUseCase,
            patchApplyGSTUseCase,
            patchRemoveGSTUseCase,
            postPurchaseUpdateUseCase,
            getDayPassSummaryUseCase,
            getMrCrCorporateBookingSummaryUseCase,
            postMrCrCorporateBookingUpdateStatusUseCase,
            datastoreRepository,
            appDataBaseRepository
        )
    }
}
