/*
 * Hands a PurchaseUpdateRequest to SharedNetworkRepository and returns the repository's Flow of
 * Result<Unit>.
 */
package com.solnerio.data.usecases.other

import com.solnerio.data.pojo.request_model.PurchaseUpdateRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.SharedNetworkRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PostPurchaseUpdateUseCase(private val repository: SharedNetworkRepository) :
    BaseUseCase<PurchaseUpdateRequest, Unit>() {
    /**
     * The request object goes to getPurchaseUpdate and only Unit comes back, so callers learn
     * success or failure but receive no data.
     */
    override suspend fun getResult(params: PurchaseUpdateRequest): Flow<Result<Unit>> =
        repository.getPurchaseUpdate(params)
}
