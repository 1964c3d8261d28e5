/*
 * Koin factory that creates a BrandBundleSpecificationViewModel from four scope-resolved
 * dependencies: two purchase-specification use cases, the datastore repository and the Room
 * database repository.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification.BrandBundleSpecificationViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.membership.ml_memberships.PostPurchaseBrandSpecificationUseCase
import com.solnerio.data.usecases.membership.ml_memberships.PostPurchaseBundleSpecificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BrandBundleSpecificationViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Arguments are positional, so their order has to follow the constructor; because all four
     * types differ, a reordered constructor fails to compile here rather than being wired wrongly
     * at runtime.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = BrandBundleSpecificationViewModel(
        scope.get<PostPurchaseBundleSpecificationUseCase>(),
        scope.get<PostPurchaseBrandSpecificationUseCase>(),
        scope.get<DatastoreRepository>(),
        scope.get<AppDataBaseRepository>()
    )
}
