/*
 * Builds an ApplyCouponUseCase from the CouponRepository resolved in the calling Koin scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.CouponRepository
import com.solnerio.data.usecases.coupon.ApplyCouponUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApplyCouponUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The null qualifier and null parameters fetch the repository's unqualified binding, and
        // the caller's parameters are ignored.
        return ApplyCouponUseCase(scope.get<CouponRepository>(CouponRepository::class, null, null))
    }
}
