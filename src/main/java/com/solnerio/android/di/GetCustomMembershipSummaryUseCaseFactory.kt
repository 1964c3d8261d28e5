/*
 * Produces a GetCustomMembershipSummaryUseCase for Koin by injecting the MembershipRepository
 * resolved from the requesting scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.usecases.membership.GetCustomMembershipSummaryUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetCustomMembershipSummaryUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The lookup uses no qualifier and no parameters, so it depends on exactly one unqualified
        // MembershipRepository definition being reachable.
        return GetCustomMembershipSummaryUseCase(scope.get<MembershipRepository>(MembershipRepository::class, null, null))
    }
}
