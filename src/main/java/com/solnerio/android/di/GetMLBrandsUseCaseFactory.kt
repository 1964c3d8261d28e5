/*
 * Builds a GetMLBrandsUseCase for Koin, handing it the MembershipRepository resolved in the scope
 * that asks for the use case.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.usecases.membership.ml_memberships.GetMLBrandsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetMLBrandsUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // With a null qualifier and null parameters, the default MembershipRepository binding is
        // used, and the incoming parameters play no part.
        return GetMLBrandsUseCase(scope.get<MembershipRepository>(MembershipRepository::class, null, null))
    }
}
