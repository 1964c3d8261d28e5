/*
 * Koin definition body that creates a GetMrCrCorporateBookingSummaryUseCase around the
 * CorporateMrCrRepository found in the requesting scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.CorporateMrCrRepository
import com.solnerio.data.usecases.ml_mr_cr.GetMrCrCorporateBookingSummaryUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetMrCrCorporateBookingSummaryUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each call constructs a new instance, and whether it is reused depends on how Koin registers
     * this factory.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetMrCrCorporateBookingSummaryUseCase(
            scope.get<CorporateMrCrRepository>()
        )
}
