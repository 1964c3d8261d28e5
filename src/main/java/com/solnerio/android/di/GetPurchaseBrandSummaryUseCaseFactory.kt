/*
 * Supplies Koin with a GetPurchaseBrandSummaryUseCase whose MembershipRepository comes from the
 * scope performing the resolution.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.usecases.membership.ml_memberships.GetPurchaseBrandSummaryUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetPurchaseBrandSummaryUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The null qualifier means a named MembershipRepository binding is not picked up, and the
        // use case receives the scope's default instance.
        return GetPurchaseBrandSummaryUseCase(scope.get<MembershipRepository>(MembershipRepository::class, null, null))
    }
}
