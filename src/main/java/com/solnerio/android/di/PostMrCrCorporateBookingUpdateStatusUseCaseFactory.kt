/*
 * Koin creation function that builds PostMrCrCorporateBookingUpdateStatusUseCase around the
 * CorporateMrCrRepository resolved from the supplied scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.CorporateMrCrRepository
import com.solnerio.data.usecases.ml_mr_cr.PostMrCrCorporateBookingUpdateStatusUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PostMrCrCorporateBookingUpdateStatusUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each call constructs a new use case, and any ParametersHolder contents go unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        PostMrCrCorporateBookingUpdateStatusUseCase(
            scope.get<CorporateMrCrRepository>()
        )
}
