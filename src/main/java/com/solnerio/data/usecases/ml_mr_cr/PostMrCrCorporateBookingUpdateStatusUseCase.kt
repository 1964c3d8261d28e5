/*
 * Sends a status update for a corporate booking, keyed by a string, to CorporateMrCrRepository.
 */
package com.solnerio.data.usecases.ml_mr_cr

import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CorporateMrCrRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PostMrCrCorporateBookingUpdateStatusUseCase(private val repository: CorporateMrCrRepository):
    BaseUseCase<String, Unit>() {
    /**
     * Because the type is Unit, the Result itself is the only thing a caller can inspect.
     */
    override suspend fun getResult(params: String): Flow<Result<Unit>> = repository.postMrCrCorporateUpdateStatus(params)
}
