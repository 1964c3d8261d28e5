/*
 * Supplies Koin with a PostPurchaseBrandSpecificationUseCase built on the MembershipRepository
 * resolved from the scope that requests it.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.usecases.membership.ml_memberships.PostPurchaseBrandSpecificationUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PostPurchaseBrandSpecificationUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The single dependency is fetched with no qualifier and no parameters, so the unqualified
        // MembershipRepository binding must exist, and the caller's ParametersHolder is never
        // read.
        return PostPurchaseBrandSpecificationUseCase(
            scope.get<MembershipRepository>(
                MembershipRepository::class,
                null,
                null
            )
        )
    }
}
