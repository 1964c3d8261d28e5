package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.membership.all_india_custom.CustomMembershipViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.coupon.RemoveCouponUseCase
import com.solnerio.data.usecases.gst.PatchApplyGSTUseCase
import com.solnerio.data.usecases.gst.PatchRemoveGSTUseCase
import com.solnerio.data.usecases.membership.GetCustomMembershipSummaryUseCase
import com.solnerio.data.usecases.membership.ml_memberships.PostPurchaseBundleSpecificationUseCase
import com.solnerio.data.usecases.other.PostPurchaseUpdateUseCase
import com.solnerio.data.usecases.space.GetSpaceCategoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for CustomMembershipViewModel. It resolves nine dependencies from the scope and
 * ignores params.
 */
class CustomMembershipViewModelCreator : Function2<Scope,ParametersHolder,ViewModel>{
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Each get throws if its type has no definition reachable from this scope, so all nine
        // types must be registered in a Koin module.
        val adbr = scope.get<AppDataBaseRepository>()
        val dsr = scope.get<DatastoreRepository>()
        val rcuc = scope.get<RemoveCouponUseCase>()
        val pagstuc = scope.get<PatchApplyGSTUseCase>()
        val prgstuc = scope.get<PatchRemoveGSTUseCase>()
        val gscuc = scope.get<GetSpaceCategoryUseCase>()
        val ppuuc = scope.get<PostPurchaseUpdateUseCase>()
        val gcmsuc = scope.get<GetCustomMembershipSummaryUseCase>()
        val ppbsuc = scope.get<PostPurchaseBundleSpecificationUseCase>()
        // These nine positional arguments must keep the constructor's order: two repositories,
        // then the coupon, GST, category, purchase and summary use cases.
        return CustomMembershipViewModel(
            adbr, dsr, rcuc, pagstuc,
            prgstuc, gscuc, ppuuc, gcmsuc, ppbsuc
        )
    }
}
