/*
 * Wires HomeViewModel with thirteen dependencies from the Koin scope. They are ten use cases
 * (offerings, popular and trendy spaces, popular areas, categories, the FCM token patch, the flex
 * board, ML bundles and brands, offers), the local database and datastore repositories, and the
 * app event manager.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.home.home.HomeViewModel
import com.solnerio.data.local.event.AppEventManager
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.firebase.PatchFcmTokenUseCase
import com.solnerio.data.usecases.location.GetPopularAreaUseCase
import com.solnerio.data.usecases.membership.ml_memberships.GetMLBrandsUseCase
import com.solnerio.data.usecases.membership.ml_memberships.GetMLBundlesUseCase
import com.solnerio.data.usecases.offers.GetOffersUseCase
import com.solnerio.data.usecases.other.GetCategoriesUseCase
import com.solnerio.data.usecases.other.GetFlexBoardUseCase
import com.solnerio.data.usecases.space.GetOfferingUseCase
import com.solnerio.data.usecases.space.GetPopularSpaceUseCase
import com.solnerio.data.usecases.space.GetTrendySpaceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomeViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Arguments are positional and must follow the constructor's parameter order. Each get
        // resolves by type, so a new constructor parameter also needs a matching definition in a
        // Koin module, or this call throws when the factory runs.
        return HomeViewModel(
            scope.get<GetOfferingUseCase>(),
            scope.get<GetPopularSpaceUseCase>(),
            scope.get<GetTrendySpaceUseCase>(),
            scope.get<GetPopularAreaUseCase>(),
            scope.get<AppDataBaseRepository>(),
            scope.get<GetCategoriesUseCase>(),
            scope.get<PatchFcmTokenUseCase>(),
            scope.get<GetFlexBoardUseCase>(),
            scope.get<DatastoreRepository>(),
            scope.get<GetMLBundlesUseCase>(),
            scope.get<GetMLBrandsUseCase>(),
            scope.get<GetOffersUseCase>(),
            scope.get<AppEventManager>()
        )
    }
}
