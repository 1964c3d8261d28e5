/*
 * Creates GetMrCrCorporateBookingUseCase for Koin, injecting the CorporateMrCrRepository resolved
 * from the given scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.CorporateMrCrRepository
import com.solnerio.data.usecases.ml_mr_cr.GetMrCrCorporateBookingUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetMrCrCorporateBookingUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Koin's lookup error is thrown if no CorporateMrCrRepository definition is visible to this
     * scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetMrCrCorporateBookingUseCase(
            scope.get<CorporateMrCrRepository>()
        )
}
