package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.profile.profile.employee.EmployeeDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

//EmployeeDetailViewModel
val EmployeeDetailViewModelCreator : (
    Scope.(ParametersHolder) -> ViewModel
) = {
    EmployeeDetailViewModel(
        getCorporateVisitUseCase = get(),
        getUserVisitsFilterUseCase = get(),
        getCorporateEmployeeDetailUseCase = get(),
        postCorporateVisitCheckOutRequestUseCase = get()
    )
}
