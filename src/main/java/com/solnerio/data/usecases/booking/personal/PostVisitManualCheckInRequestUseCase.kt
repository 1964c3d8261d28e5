/*
 * Posts a manual visit check-in through CorporateEmployeeRepository, not the
 * VisitsBookingsRepository that the sibling check-in, check-out and cancel use cases call.
 */
package com.solnerio.data.usecases.booking.personal

import com.solnerio.data.pojo.request_model.VisitsManualCheckInRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CorporateEmployeeRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class PostVisitManualCheckInRequestUseCase(
    private val repository: CorporateEmployeeRepository,
) : BaseUseCase<VisitsManualCheckInRequest, Unit>() {

    /**
     * The request object is forwarded whole, and the Result carries Unit, so no data comes back.
     */
    override suspend fun getResult(params: VisitsManualCheckInRequest): Flow<Result<Unit>> {
        return repository.postVisitManualCheckIn(visitsManualCheckInRequest = params)
    }

}
