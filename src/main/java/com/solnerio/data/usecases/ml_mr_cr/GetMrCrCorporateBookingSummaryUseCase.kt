/*
 * Fetches a corporate booking summary for a string key from CorporateMrCrRepository, through
 * BaseUseCase's getResult.
 */
package com.solnerio.data.usecases.ml_mr_cr

import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CorporateMrCrRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetMrCrCorporateBookingSummaryUseCase(private val repository: CorporateMrCrRepository):
    BaseUseCase<String, DayPassSummaryDTO>() {
    /**
     * The summary reuses DayPassSummaryDTO as its type, and nothing here maps or filters it.
     */
    override suspend fun getResult(params: String): Flow<Result<DayPassSummaryDTO>> = repository.getMrCrCorporateSummary(params)
}
