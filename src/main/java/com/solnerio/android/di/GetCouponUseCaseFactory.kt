/*
 * Supplies Koin with a GetCouponUseCase backed by the scope's CouponRepository.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.CouponRepository
import com.solnerio.data.usecases.coupon.GetCouponUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetCouponUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The passed ParametersHolder is not read; only the default, unqualified CouponRepository
        // binding is looked up.
        return GetCouponUseCase(scope.get<CouponRepository>(CouponRepository::class, null, null))
    }
}
