/*
 * Loads visit booking filters for an Int key by forwarding it to the repository's
 * getBookingFilters and returning the resulting Flow of Result unchanged.
 */
package com.solnerio.data.usecases.booking.personal

import com.solnerio.data.pojo.response_model.booking.visits_filter.VisitsBookingFilter
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.visits_bookings.VisitsBookingsRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetUserVisitsFilterUseCase(
    private val visitsBookingsRepository: VisitsBookingsRepository,
) : BaseUseCase<Int, List<VisitsBookingFilter>>() {

    /**
     * No range or sign check happens here, so zero or negative values reach the repository as
     * given.
     */
    override suspend fun getResult(params: Int): Flow<Result<List<VisitsBookingFilter>>> {
        return visitsBookingsRepository.getBookingFilters(params)
    }

}
