/*
 * Assembles a GetMLBundlesUseCase for Koin from two dependencies resolved in the calling scope:
 * the MembershipRepository and the AppDataBaseRepository.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.membership.ml_membership.MembershipRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.membership.ml_memberships.GetMLBundlesUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetMLBundlesUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Arguments resolve left to right, so if the MembershipRepository lookup throws, the
        // AppDataBaseRepository is never requested; both use unqualified bindings.
        return GetMLBundlesUseCase(scope.get<MembershipRepository>(MembershipRepository::class, null, null), scope.get<AppDataBaseRepository>(AppDataBaseRepository::class, null, null))
    }
}
