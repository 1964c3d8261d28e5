/*
 * Gives Koin a factory for BrandGridViewModel, resolving the brand list use case, the app event
 * manager, the datastore repository and the Room repository from the scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands.BrandGridScreen.BrandGridViewModel
import com.solnerio.data.local.event.AppEventManager
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.membership.ml_memberships.GetMLBrandsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BrandGridViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Each call builds a fresh instance; unlike BrandBundleViewModelDefinition, no bundle use case
     * is requested.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = BrandGridViewModel(
        scope.get<GetMLBrandsUseCase>(),
        scope.get<AppEventManager>(),
        scope.get<DatastoreRepository>(),
        scope.get<AppDataBaseRepository>()
    )
}
