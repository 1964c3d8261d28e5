/*
 * Produces a PostPurchaseBundleSpecificationUseCase for Koin, backed by the MembershipRepository
 * the requesting scope resolves.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.usecases.membership.ml_memberships.PostPurchaseBundleSpecificationUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PostPurchaseBundleSpecificationUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Only the default MembershipRepository binding is considered; a missing definition makes
        // resolution throw before the use case exists, and resolution parameters are ignored.
        return PostPurchaseBundleSpecificationUseCase(
            scope.get<MembershipRepository>(
                MembershipRepository::class,
                null,
                null
            )
        )
    }
}
