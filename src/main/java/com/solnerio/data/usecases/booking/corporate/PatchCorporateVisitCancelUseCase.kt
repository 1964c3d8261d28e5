/*
 * Cancels a corporate visit through the base use case: getResult hands the cancel request
 * unchanged to CorporateVisitRepository and returns its Flow of Result, where Unit means success
 * carries no data.
 */
package com.solnerio.data.usecases.booking.corporate

import com.solnerio.data.pojo.request_model.CorporateVisitCancelRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CorporateVisitRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PatchCorporateVisitCancelUseCase(private val repository: CorporateVisitRepository) :
    BaseUseCase<CorporateVisitCancelRequest, Unit>() {
    override suspend fun getResult(params: CorporateVisitCancelRequest): Flow<Result<Unit>> {
        return repository.patchCorporateVisitCancelRequest(params)
    }

}
