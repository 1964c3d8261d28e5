/*
 * Sends a QueryImageRequest to ContactUsRepository.postQueryImage and returns the repository's
 * Flow of Result of Unit without changes.
 */
package com.solnerio.data.usecases.contact_us

import com.solnerio.data.pojo.request_model.QueryImageRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.ContactUsRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class PostQueryImageUseCase(
    private val repository: ContactUsRepository,
) : BaseUseCase<QueryImageRequest, Unit>() {

    /**
     * The request passes through unchecked, and the Result carries Unit, so callers learn success
     * or failure only.
     */
    override suspend fun getResult(params: QueryImageRequest): Flow<Result<Unit>> {
        return repository.postQueryImage(params)
    }

}
