/*
 * Fetches space category data from the repository; there is no real input, so params is Unit and
 * is ignored.
 */
package com.solnerio.data.usecases.space

import com.solnerio.data.pojo.response_model.space.SpaceCategoryResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.SpaceRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetSpaceCategoryUseCase(private val repository: SpaceRepository) : BaseUseCase<Unit, SpaceCategoryResponse>() {
    override suspend fun getResult(params: Unit): Flow<Result<SpaceCategoryResponse>> {
        return repository.getSpaceCategory()
    }
}
