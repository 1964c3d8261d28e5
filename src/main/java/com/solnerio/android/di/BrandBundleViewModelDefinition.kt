/*
 * Supplies Koin with a BrandBundleViewModel, wiring in the brand and bundle list use cases, the
 * app event manager and both repositories, each looked up by type in the scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands.BrandBundleViewModel
import com.solnerio.data.local.event.AppEventManager
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.membership.ml_memberships.GetMLBrandsUseCase
import com.solnerio.data.usecases.membership.ml_memberships.GetMLBundlesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BrandBundleViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Kotlin evaluates the arguments left to right, so the first type that cannot be resolved
     * stops construction with a Koin exception.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = BrandBundleViewModel(
        scope.get<GetMLBrandsUseCase>(),
        scope.get<GetMLBundlesUseCase>(),
        scope.get<AppEventManager>(),
        scope.get<DatastoreRepository>(),
        scope.get<AppDataBaseRepository>()
    )
}
