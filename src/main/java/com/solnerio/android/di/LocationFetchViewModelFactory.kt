/*
 * Builds a LocationFetchViewModel from the datastore repository and the location client, both
 * resolved from the given Koin scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.location.LocationClient
import com.solnerio.android.ui.screens.home.location.LocationFetchViewModel
import com.solnerio.data.repo.DatastoreRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocationFetchViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The repository comes first and the location client second, matching the constructor; a
        // missing definition makes Koin throw.
        return LocationFetchViewModel(
            scope.get<DatastoreRepository>(),
            scope.get<LocationClient>()
        )
    }
}
