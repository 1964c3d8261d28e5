/*
 * Builds a PersonalMembershipDetailViewModel for Koin from the Room repository, the datastore
 * repository and the personal membership detail use case, all looked up by type in the scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.membership.membership_details.personal_fixed.PersonalMembershipDetailViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.membership.personal.GetPersonalMembershipDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PersonalMembershipDetailViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The argument order matches the corporate detail definition, with the repositories first.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = PersonalMembershipDetailViewModel(
        scope.get<AppDataBaseRepository>(),
        scope.get<DatastoreRepository>(),
        scope.get<GetPersonalMembershipDetailUseCase>()
    )
}
