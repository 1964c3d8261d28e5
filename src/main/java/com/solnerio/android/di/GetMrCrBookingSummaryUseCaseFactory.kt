/*
 * Builds a GetMrCrBookingSummaryUseCase for Koin by pulling the MrCrVisitRepository out of the
 * scope that is resolving it.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.MrCrVisitRepository
import com.solnerio.data.usecases.mr_cr.type_request.GetMrCrBookingSummaryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetMrCrBookingSummaryUseCaseFactory : Function2<Scope, ParametersHolder, GetMrCrBookingSummaryUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMrCrBookingSummaryUseCase {
        // Koin's get throws when no repository definition can be reached from this scope, so in
        // that case no use case is built.
        val mrCrVisitRepository = scope.get<MrCrVisitRepository>()
        return GetMrCrBookingSummaryUseCase(
            mrCrVisitRepository
        )
    }
}
