/*
 * Cancels a visit booking by passing the id String to the repository's patch call and returning
 * its Flow of Result carrying Unit.
 */
package com.solnerio.data.usecases.booking.personal

import com.solnerio.data.remote.Result
import com.solnerio.data.repo.visits_bookings.VisitsBookingsRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class PatchVisitCancelUseCase(
    private val repository: VisitsBookingsRepository,
) : BaseUseCase<String, Unit>() {

    /**
     * An empty id is not rejected here and goes to the repository as is.
     */
    override suspend fun getResult(params: String): Flow<Result<Unit>> {
        return repository.patchVisitCancelRequest(bookingId = params)
    }

}
