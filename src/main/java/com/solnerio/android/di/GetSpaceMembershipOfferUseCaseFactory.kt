/*
 * Koin factory body producing GetSpaceMembershipOfferUseCase, backed by the
 * FixedMembershipPurchaseRepository obtained from the requesting scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.FixedMembershipPurchaseRepository
import com.solnerio.data.usecases.membership.fixed_membership.GetSpaceMembershipOfferUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetSpaceMembershipOfferUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The repository is resolved each time this runs, not captured when the factory object is
     * constructed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetSpaceMembershipOfferUseCase(scope.get<FixedMembershipPurchaseRepository>())
}
