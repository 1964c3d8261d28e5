/*
 * Fetches a booking summary by passing a String parameter straight to
 * MrCrVisitRepository.getMrCrSummaryResponse and returning that call's Flow of Result without
 * mapping.
 */
package com.solnerio.data.usecases.mr_cr.type_request

import com.solnerio.data.pojo.response_model.mr_cr.MrCrSummaryResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.MrCrVisitRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetMrCrBookingSummaryUseCase(private val repository: MrCrVisitRepository) :
    BaseUseCase<String, MrCrSummaryResponse>() {
    /**
     * There is no error handling here, so every emission, failures included, comes from the
     * repository.
     */
    override suspend fun getResult(params: String): Flow<Result<MrCrSummaryResponse>> =
        repository.getMrCrSummaryResponse(params)
}
