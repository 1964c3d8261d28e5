/*
 * Wires up the custom all-India membership view model, which has the widest dependency set among
 * these creators. It resolves nine dependencies from the Koin scope: two repositories, coupon
 * removal, applying and removing GST, space categories, purchase update, the custom membership
 * summary, and posting a bundle specification. It then hands them to the constructor in one
 * positional call.
 */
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
 * Conforms to Koin's Scope.(ParametersHolder) -> ViewModel definition shape; a fresh view model is
 * built on every invocation.
 */
class CustomMembershipViewModelCreator : Function2<Scope,ParametersHolder,ViewModel>{
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val appDataBaseRepository = scope.get<AppDataBaseRepository>()
        val datastoreRepository = scope.get<DatastoreRepository>()
        val removeCouponUseCase = scope.get<RemoveCouponUseCase>()
        // Applying and removing GST are two separate use cases, each resolved independently by
        // type.
        val patchApplyGSTUseCase = scope.get<PatchApplyGSTUseCase>()
        val patchRemoveGSTUseCase = scope.get<PatchRemoveGSTUseCase>()
        val getSpaceCategoryUseCase = scope.get<GetSpaceCategoryUseCase>()
        val postPurchaseUpdateUseCase = scope.get<PostPurchaseUpdateUseCase>()
        // The summary and bundle-specification use cases come from different use-case packages but
        // are resolved the same way, by type only.
        val getCustomMembershipSummaryUseCase = scope.get<GetCustomMembershipSummaryUseCase>()
        val postPurchaseBundleSpecificationUseCase = scope.get<PostPurchaseBundleSpecificationUseCase>()
        // The arguments are wrapped over several lines but stay strictly positional: repositories,
        // then coupon, the two GST use cases, category, purchase update, summary and bundle
        // specification. This order has to line up with the constructor's parameter list.
        return CustomMembershipViewModel(
            appDataBaseRepository, datastoreRepository, removeCouponUseCase, patchApplyGSTUseCase,
            patchRemoveGSTUseCase, getSpaceCategoryUseCase, postPurchaseUpdateUseCase,
            getCustomMembershipSummaryUseCase, postPurchaseBundleSpecificationUseCase
        )
    }
}
