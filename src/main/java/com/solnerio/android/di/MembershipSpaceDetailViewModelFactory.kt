/*
 * Builds a MembershipSpaceDetailViewModel for Koin from a space-details use case and the datastore
 * and database repositories, all resolved from the scope passed to invoke.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space.MembershipSpaceDetailViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.space.GetSpaceDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MembershipSpaceDetailViewModelFactory() : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        val getSpaceDetailsUseCase = scope.get<GetSpaceDetailsUseCase>()
        val datastoreRepository = scope.get<DatastoreRepository>()
        val appDataBaseRepository = scope.get<AppDataBaseRepository>()
        // If any of the three definitions is missing from the scope, the get calls above throw and
        // this constructor is never reached.
        return MembershipSpaceDetailViewModel(getSpaceDetailsUseCase, datastoreRepository, appDataBaseRepository)
    }
}
