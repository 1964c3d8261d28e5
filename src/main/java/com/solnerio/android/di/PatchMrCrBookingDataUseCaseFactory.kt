/*
 * Creates a PatchMrCrBookingDataUseCase on demand for Koin, injecting the MrCrVisitRepository
 * resolved from the scope passed to invoke.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.MrCrVisitRepository
import com.solnerio.data.usecases.mr_cr.type_request.PatchMrCrBookingDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PatchMrCrBookingDataUseCaseFactory : Function2<Scope, ParametersHolder, PatchMrCrBookingDataUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PatchMrCrBookingDataUseCase {
        // The repository is looked up on each call, so a scoped repository binding yields the
        // instance belonging to that scope.
        val mrCrVisitRepository = scope.get<MrCrVisitRepository>()
        return PatchMrCrBookingDataUseCase(
            mrCrVisitRepository
        )
    }
}
