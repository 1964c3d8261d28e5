/*
 * Produces a PostMrCrBookingTimeUseCase for Koin, handing it the MrCrVisitRepository that the
 * given scope resolves.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.MrCrVisitRepository
import com.solnerio.data.usecases.mr_cr.type_request.PostMrCrBookingTimeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 lets an instance of this class be passed wherever Koin takes a definition
 * lambda.
 */
class PostMrCrBookingTimeUseCaseFactory : Function2<Scope, ParametersHolder, PostMrCrBookingTimeUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PostMrCrBookingTimeUseCase {
        val mrCrVisitRepository = scope.get<MrCrVisitRepository>()
        return PostMrCrBookingTimeUseCase(
            mrCrVisitRepository
        )
    }
}
