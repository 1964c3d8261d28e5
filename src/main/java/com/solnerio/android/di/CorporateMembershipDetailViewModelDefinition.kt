/*
 * Koin factory for CorporateMembershipDetailViewModel that pulls the Room repository, the
 * datastore repository and the corporate membership detail use case out of the scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed.CorporateMembershipDetailViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.corporate.GetCorporateMembershipDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CorporateMembershipDetailViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Repositories are passed before the use case here, as in
     * PersonalMembershipDetailViewModelDefinition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = CorporateMembershipDetailViewModel(
        scope.get<AppDataBaseRepository>(),
        scope.get<DatastoreRepository>(),
        scope.get<GetCorporateMembershipDetailUseCase>()
    )
}
