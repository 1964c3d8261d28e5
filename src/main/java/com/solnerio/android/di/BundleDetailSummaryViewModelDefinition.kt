/*
 * Creates a BundleDetailSummaryViewModel for Koin from eight scope-resolved dependencies,
 * mirroring BrandDetailSummaryViewModelDefinition except that the first argument is the purchase
 * bundle summary use case instead of the brand one.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_detail_summary.BundleDetailSummaryViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.coupon.ApplyCouponUseCase
import com.solnerio.data.usecases.coupon.RemoveCouponUseCase
import com.solnerio.data.usecases.gst.PatchApplyGSTUseCase
import com.solnerio.data.usecases.gst.PatchRemoveGSTUseCase
import com.solnerio.data.usecases.membership.ml_memberships.GetPurchaseBundleSummaryUseCase
import com.solnerio.data.usecases.other.PostPurchaseUpdateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BundleDetailSummaryViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The other seven arguments appear in the same positional order as in the brand summary
     * wiring, and this constructor has to accept them in exactly this order; Koin raises an
     * exception if any type lacks a definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = BundleDetailSummaryViewModel(
        scope.get<GetPurchaseBundleSummaryUseCase>(),
        scope.get<PostPurchaseUpdateUseCase>(),
        scope.get<PatchRemoveGSTUseCase>(),
        scope.get<PatchApplyGSTUseCase>(),
        scope.get<RemoveCouponUseCase>(),
        scope.get<ApplyCouponUseCase>(),
        scope.get<DatastoreRepository>(),
        scope.get<AppDataBaseRepository>()
    )
}
