/*
 * Removes GST through the repository with the same operation request type used for applying, and
 * returns the repository's Unit-valued result flow unchanged.
 */
package com.solnerio.data.usecases.gst

import com.solnerio.data.pojo.request_model.GSTOperationRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.GSTRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PatchRemoveGSTUseCase(private val repository: GSTRepository) :
    BaseUseCase<GSTOperationRequest, Unit>() {
    override suspend fun getResult(params: GSTOperationRequest): Flow<Result<Unit>> {
        return repository.patchRemoveGST(params)
    }
}
