/*
 * Gives Koin a RemoveCouponUseCase wired to the CouponRepository resolved in the calling scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.CouponRepository
import com.solnerio.data.usecases.coupon.RemoveCouponUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RemoveCouponUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The repository comes from its unqualified binding, and the parameters handed to this
        // factory are not used.
        return RemoveCouponUseCase(scope.get<CouponRepository>(CouponRepository::class, null, null))
    }
}
