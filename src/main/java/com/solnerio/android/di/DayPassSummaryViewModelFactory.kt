/*
 * Assembles a DayPassSummaryViewModel for Koin from the scope passed to invoke. It resolves six
 * use cases (purchase update, summary, GST apply and remove, coupon apply and remove) plus the
 * datastore and database repositories. The values are then passed straight through to the
 * constructor.
 */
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

class DayPassSummaryViewModelFactory() : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        // Each get call resolves on its own, and the order of these calls has no effect; any
        // missing definition makes invoke throw before the ViewModel is built.
        val postPurchaseUpdateUseCase = scope.get<PostPurchaseUpdateUseCase>()
        val getDayPassSummaryUseCase = scope.get<GetDayPassSummaryUseCase>()
        val patchRemoveGSTUseCase = scope.get<PatchRemoveGSTUseCase>()
        val patchApplyGSTUseCase = scope.get<PatchApplyGSTUseCase>()
        val removeCouponUseCase = scope.get<RemoveCouponUseCase>()
        val applyCouponUseCase = scope.get<ApplyCouponUseCase>()
        val datastoreRepository = scope.get<DatastoreRepository>()
        val appDataBaseRepository = scope.get<AppDataBaseRepository>()
        // The order here, not the order of the get calls above, has to follow the constructor's
        // parameter list. The two GST and two coupon use cases are all different types, so a swap
        // between them fails to compile rather than wiring the wrong one.
        return DayPassSummaryViewModel(
            postPurchaseUpdateUseCase,
            getDayPassSummaryUseCase,
            patchRemoveGSTUseCase,
            patchApplyGSTUseCase,
            removeCouponUseCase,
            applyCouponUseCase,
            datastoreRepository,
            appDataBaseRepository
        )
    }
}
