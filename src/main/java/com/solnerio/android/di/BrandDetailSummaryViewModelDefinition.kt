/*
 * Creates a BrandDetailSummaryViewModel for Koin out of eight dependencies from the scope: the
 * purchase brand summary use case, the purchase update use case, the GST apply and remove patches,
 * coupon apply and remove, and the two repositories.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.membership.brand_bundle.featured_brand_detail_summary.BrandDetailSummaryViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.coupon.ApplyCouponUseCase
import com.solnerio.data.usecases.coupon.RemoveCouponUseCase
import com.solnerio.data.usecases.gst.PatchApplyGSTUseCase
import com.solnerio.data.usecases.gst.PatchRemoveGSTUseCase
import com.solnerio.data.usecases.membership.ml_memberships.GetPurchaseBrandSummaryUseCase
import com.solnerio.data.usecases.other.PostPurchaseUpdateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BrandDetailSummaryViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Remove and apply are passed remove-first for both GST and coupons; the constructor must
     * expect that order, and since each has its own type a mismatch fails at compile time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = BrandDetailSummaryViewModel(
        scope.get<GetPurchaseBrandSummaryUseCase>(),
        scope.get<PostPurchaseUpdateUseCase>(),
        scope.get<PatchRemoveGSTUseCase>(),
        scope.get<PatchApplyGSTUseCase>(),
        scope.get<RemoveCouponUseCase>(),
        scope.get<ApplyCouponUseCase>(),
        scope.get<DatastoreRepository>(),
        scope.get<AppDataBaseRepository>()
    )
}
