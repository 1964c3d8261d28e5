/*
 * Produces PostMrCrCorporateSlotBookingUseCase for Koin, injecting the CorporateMrCrRepository
 * from the requesting scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.CorporateMrCrRepository
import com.solnerio.data.usecases.ml_mr_cr.PostMrCrCorporateSlotBookingUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PostMrCrCorporateSlotBookingUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The repository lookup happens inside invoke, so it uses the scope active at injection time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        PostMrCrCorporateSlotBookingUseCase(
            scope.get<CorporateMrCrRepository>()
        )
}
