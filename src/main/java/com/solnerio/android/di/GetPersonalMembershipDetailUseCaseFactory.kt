/*
 * Creates a GetPersonalMembershipDetailUseCase for Koin, backed by the MembershipRepository that
 * the resolving scope provides.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.usecases.membership.personal.GetPersonalMembershipDetailUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetPersonalMembershipDetailUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Only the unqualified MembershipRepository binding is consulted, and the ParametersHolder
        // argument is unused, so callers cannot substitute a repository here.
        return GetPersonalMembershipDetailUseCase(scope.get<MembershipRepository>(MembershipRepository::class, null, null))
    }
}
