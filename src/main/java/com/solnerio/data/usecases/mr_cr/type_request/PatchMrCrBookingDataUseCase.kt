/*
 * Sends a MrCrBookingRequest to the repository's patchMrCrBookingData and returns the resulting
 * Flow of Result<Unit>, so callers learn whether the call succeeded or failed but get no data
 * back.
 */
package com.solnerio.data.usecases.mr_cr.type_request

import com.solnerio.data.pojo.request_model.MrCrBookingRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.MrCrVisitRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PatchMrCrBookingDataUseCase(private val repository: MrCrVisitRepository) :
    BaseUseCase<MrCrBookingRequest, Unit>() {
    override suspend fun getResult(params: MrCrBookingRequest): Flow<Result<Unit>> =
        repository.patchMrCrBookingData(params)
}
