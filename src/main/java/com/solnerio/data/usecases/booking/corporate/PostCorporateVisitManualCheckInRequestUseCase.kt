/*
 * Sends a manual check-in for a corporate visit: getResult forwards the VisitsManualCheckInRequest
 * unchanged to CorporateEmployeeRepository.postCorporateVisitManualCheckIn and returns its Flow of
 * Result, whose Unit value carries no data.
 */
package com.solnerio.data.usecases.booking.corporate

import com.solnerio.data.pojo.request_model.VisitsManualCheckInRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CorporateEmployeeRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PostCorporateVisitManualCheckInRequestUseCase(private val repository: CorporateEmployeeRepository) :
    BaseUseCase<VisitsManualCheckInRequest, Unit>() {
    override suspend fun getResult(params: VisitsManualCheckInRequest): Flow<Result<Unit>> {
        return repository.postCorporateVisitManualCheckIn(params)
    }

}
