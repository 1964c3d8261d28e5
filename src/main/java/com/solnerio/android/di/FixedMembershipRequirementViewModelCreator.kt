package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.membership.fixed_membership.FixedMembershipRequirementViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

//FixedMembershipRequirement View Model Creator
val FixedMembershipRequirementViewModelCreator: (
    Scope.(ParametersHolder) -> ViewModel
) = {
    FixedMembershipRequirementViewModel(
        getSeatRequirementUseCase = get(),
        getMembershipAddonsUseCase = get(),
        getMembershipSummaryUseCase = get(),
        postMembershipRequestUseCase = get(),
        patchMembershipDurationUseCase = get(),
        patchMembershipStartDateUseCase = get(),
        patchMembershipSubmitRequestUseCase = get(),
        patchMembershipAdditionalInfoUseCase = get(),
    )
}
