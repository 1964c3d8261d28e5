/*
 * Exposes the tour timing list as the repository's Flow of Result, taking no input and reshaping
 * nothing.
 */
package com.solnerio.data.usecases.booking.guided_tour

import com.solnerio.data.pojo.response_model.guided_tour.TimingDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.visits_bookings.VisitsBookingsRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetTourTimingUseCase(
    private val repository: VisitsBookingsRepository,
) : BaseUseCase<Unit, List<TimingDTO>>() {
    /**
     * Callers pass Unit, and the repository call itself takes no arguments, so every call requests
     * the same data.
     */
    override suspend fun getResult(params: Unit): Flow<Result<List<TimingDTO>>> {
        return repository.getTourTiming()
    }
}
