/*
 * Returns the repository's flow of offering results for the given string parameter, delegating
 * entirely to SpaceRepository.getOfferings without transforming or caching anything.
 */
package com.solnerio.data.usecases.space

import com.solnerio.data.pojo.response_model.space.OfferingResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.SpaceRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetOfferingUseCase(private val repository: SpaceRepository) : BaseUseCase<String, List<OfferingResponse>>() {
    override suspend fun getResult(params: String): Flow<Result<List<OfferingResponse>>> {
        return repository.getOfferings(params)
    }
}
