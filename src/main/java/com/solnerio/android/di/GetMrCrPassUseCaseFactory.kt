/*
 * Koin definition function that supplies a new GetMrCrPassUseCase wired to whichever
 * MrCrVisitRepository the scope resolves.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.MrCrVisitRepository
import com.solnerio.data.usecases.mr_cr.type_payment.GetMrCrPassUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its Function2 shape matches the Scope-plus-parameters signature that Koin expects of a
 * definition.
 */
class GetMrCrPassUseCaseFactory : Function2<Scope, ParametersHolder, GetMrCrPassUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMrCrPassUseCase {
        val mrCrVisitRepository = scope.get<MrCrVisitRepository>()
        return GetMrCrPassUseCase(
            mrCrVisitRepository
        )
    }
}
