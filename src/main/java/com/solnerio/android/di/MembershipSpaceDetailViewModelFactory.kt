package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space.MembershipSpaceDetailViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.space.GetSpaceDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MembershipSpaceDetailViewModelFactory() : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Every dependency comes from the scope. Parameters passed in `it` are not read.
     */
    override fun invoke(viewModel: Scope, it: ParametersHolder): ViewModel {
        // A missing definition makes get throw here, so no ViewModel is built.
        val gsduc = viewModel.get<GetSpaceDetailsUseCase>()
        val drp = viewModel.get<DatastoreRepository>()
        val mdbp = viewModel.get<AppDataBaseRepository>()
        return MembershipSpaceDetailViewModel(gsduc, drp, mdbp)
    }
}
