/*
 * Posts a visit check-in for a String by passing it to the repository's postVisitCheckInRequest
 * and returning its Flow of Result with a String payload.
 */
package com.solnerio.data.usecases.booking.personal

import com.solnerio.data.remote.Result
import com.solnerio.data.repo.visits_bookings.VisitsBookingsRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class PostVisitQRCheckInRequestUseCase(
    private val repository: VisitsBookingsRepository,
) : BaseUseCase<String, String>() {

    /**
     * Unlike the other visit actions here, the Result carries a String instead of Unit.
     */
    override suspend fun getResult(params: String): Flow<Result<String>> {
        return repository.postVisitCheckInRequest(params)
    }

}
