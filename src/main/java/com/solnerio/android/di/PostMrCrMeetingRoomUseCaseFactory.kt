/*
 * Builds a PostMrCrMeetingRoomUseCase for Koin from the MrCrVisitRepository resolved in the
 * supplied scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.MrCrVisitRepository
import com.solnerio.data.usecases.mr_cr.type_payment.PostMrCrMeetingRoomUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PostMrCrMeetingRoomUseCaseFactory : Function2<Scope, ParametersHolder, PostMrCrMeetingRoomUseCase> {
    /**
     * The use case is given only the repository, so that is the single lookup made here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PostMrCrMeetingRoomUseCase {
        val mrCrVisitRepository = scope.get<MrCrVisitRepository>()
        return PostMrCrMeetingRoomUseCase(
            mrCrVisitRepository
        )
    }
}
