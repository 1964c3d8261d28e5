/*
 * Submits a MrCrVisitRequest through postMrCrBookingTimeResponse and returns the repository's Flow
 * of Result<MrCrBookingTimeResponse> unchanged.
 */
package com.solnerio.data.usecases.mr_cr.type_request

import com.solnerio.data.pojo.request_model.MrCrVisitRequest
import com.solnerio.data.pojo.response_model.mr_cr.MrCrBookingTimeResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.MrCrVisitRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PostMrCrBookingTimeUseCase(
    private val repository: MrCrVisitRepository
) : BaseUseCase<MrCrVisitRequest, MrCrBookingTimeResponse>() {

    /**
     * Unlike the other post use cases in this package, this one returns a typed response body
     * rather than Unit, so callers must read the payload.
     */
    override suspend fun getResult(params: MrCrVisitRequest): Flow<Result<MrCrBookingTimeResponse>> =
        repository.postMrCrBookingTimeResponse(params)
}
