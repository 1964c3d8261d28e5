/*
 * Applies GST through the repository with an operation request and returns its Unit-valued flow;
 * removal takes the same request type.
 */
package com.solnerio.data.usecases.gst

import com.solnerio.data.pojo.request_model.GSTOperationRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.GSTRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PatchApplyGSTUseCase(private val repository: GSTRepository) :
    BaseUseCase<GSTOperationRequest, Unit>() {
    override suspend fun getResult(params: GSTOperationRequest): Flow<Result<Unit>> {
        return repository.patchApplyGST(params)
    }
}
