/*
 * Requests a visit check-out: the String becomes visitId on the repository call, whose Flow of
 * Result of Unit is returned untouched.
 */
package com.solnerio.data.usecases.booking.personal

import com.solnerio.data.remote.Result
import com.solnerio.data.repo.visits_bookings.VisitsBookingsRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class PostVisitCheckOutRequestUseCase(
    private val repository: VisitsBookingsRepository,
) : BaseUseCase<String, Unit>() {

    /**
     * Only the outcome is reported, since the Result payload is Unit.
     */
    override suspend fun getResult(params: String): Flow<Result<Unit>> {
        return repository.postVisitCheckOutRequest(visitId = params)
    }

}
