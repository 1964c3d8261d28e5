/*
 * Builds an ApplyCouponViewModel for Koin: invoke resolves three coupon use cases from the scope
 * it is given and hands them to the ViewModel constructor.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.shared.coupon.ApplyCouponViewModel
import com.solnerio.data.usecases.coupon.ApplyCouponUseCase
import com.solnerio.data.usecases.coupon.GetCouponUseCase
import com.solnerio.data.usecases.coupon.SearchCouponRequestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApplyCouponViewModelFactory() : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        // Koin's scope.get throws if no definition for the type is reachable from this scope, so
        // each use case must be declared in a loaded module first.
        val getCouponUseCase = scope.get<GetCouponUseCase>()
        val applyCouponUseCase = scope.get<ApplyCouponUseCase>()
        val searchCouponRequestUseCase = scope.get<SearchCouponRequestUseCase>()
        return ApplyCouponViewModel(getCouponUseCase, applyCouponUseCase, searchCouponRequestUseCase)
    }
}
