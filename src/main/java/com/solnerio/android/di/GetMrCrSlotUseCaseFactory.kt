/*
 * Supplies Koin with a GetMrCrSlotUseCase built around the MrCrVisitRepository found in the
 * calling scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.MrCrVisitRepository
import com.solnerio.data.usecases.mr_cr.type_payment.GetMrCrSlotUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetMrCrSlotUseCaseFactory : Function2<Scope, ParametersHolder, GetMrCrSlotUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMrCrSlotUseCase {
        val mrCrVisitRepository = scope.get<MrCrVisitRepository>()
        // Each invoke constructs a new use case, so how often one is built depends on how this
        // factory is registered.
        return GetMrCrSlotUseCase(
            mrCrVisitRepository
        )
    }
}
