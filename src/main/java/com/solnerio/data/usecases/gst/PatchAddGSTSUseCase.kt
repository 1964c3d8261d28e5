/*
 * Forwards a GST update request to the repository's add call and returns its flow of Unit results,
 * so only the outcome reaches callers.
 */
package com.solnerio.data.usecases.gst

import com.solnerio.data.pojo.request_model.GSTUpdateRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.GSTRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PatchAddGSTSUseCase(private val repository: GSTRepository) :
    BaseUseCase<GSTUpdateRequest, Unit>() {
    override suspend fun getResult(params: GSTUpdateRequest): Flow<Result<Unit>> {
        return repository.patchAddGST(params)
    }
}
