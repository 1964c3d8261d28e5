/*
 * Builds a MainViewModel for Koin from the DatastoreRepository it resolves from the given scope,
 * its only dependency.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.other.MainViewModel
import com.solnerio.data.repo.DatastoreRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MainViewModelFactory() : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        val datastoreRepository = scope.get<DatastoreRepository>()
        return MainViewModel(datastoreRepository)
    }
}
