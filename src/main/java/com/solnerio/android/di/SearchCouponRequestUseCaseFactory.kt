/*
 * Builds a SearchCouponRequestUseCase for Koin around the CouponRepository taken from the
 * resolving scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.CouponRepository
import com.solnerio.data.usecases.coupon.SearchCouponRequestUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchCouponRequestUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // No qualifier or parameters are passed, so the default CouponRepository is injected
        // regardless of what the caller supplies.
        return SearchCouponRequestUseCase(scope.get<CouponRepository>(CouponRepository::class, null, null))
    }
}
