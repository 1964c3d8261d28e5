/*
 * Koin definition that constructs a PostMrCrBookingRequestUseCase with the MrCrVisitRepository
 * available in the requesting scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.MrCrVisitRepository
import com.solnerio.data.usecases.mr_cr.type_request.PostMrCrBookingRequestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PostMrCrBookingRequestUseCaseFactory : Function2<Scope, ParametersHolder, PostMrCrBookingRequestUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PostMrCrBookingRequestUseCase {
        // The lookup happens before construction, so a missing repository binding fails inside
        // Koin rather than inside the use case.
        val mrCrVisitRepository = scope.get<MrCrVisitRepository>()
        return PostMrCrBookingRequestUseCase(
            mrCrVisitRepository
        )
    }
}
