/*
 * Supplies guided-tour filters by returning the repository's Flow of Result of VisitsBookingFilter
 * list unchanged, with no input and no transformation.
 */
package com.solnerio.data.usecases.booking.guided_tour

import com.solnerio.data.pojo.response_model.booking.visits_filter.VisitsBookingFilter
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.visits_bookings.VisitsBookingsRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetGuidedTourFiltersUseCase(
    private val visitsBookingsRepository: VisitsBookingsRepository,
) : BaseUseCase<Unit, List<VisitsBookingFilter>>() {

    /**
     * Because params is Unit, every call makes the same argument-free repository request.
     */
    override suspend fun getResult(params: Unit): Flow<Result<List<VisitsBookingFilter>>> {
        return visitsBookingsRepository.getGuidedVisitFilters()
    }

}
