/*
 * Produces a GetPurchaseBundleSummaryUseCase for Koin, wired to the MembershipRepository resolved
 * from the requesting scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.usecases.membership.ml_memberships.GetPurchaseBundleSummaryUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetPurchaseBundleSummaryUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Parameters supplied at resolution are ignored, and the default, unqualified
        // MembershipRepository definition is injected.
        return GetPurchaseBundleSummaryUseCase(scope.get<MembershipRepository>(MembershipRepository::class, null, null))
    }
}
