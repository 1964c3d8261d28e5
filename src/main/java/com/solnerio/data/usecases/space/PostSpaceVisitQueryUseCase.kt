/*
 * Submits a space visit query through the repository and returns its flow of results, carrying a
 * SpaceVisitQueryResponse on success; nothing is validated or transformed here.
 */
package com.solnerio.data.usecases.space

import com.solnerio.data.pojo.request_model.SpaceVisitQueryRequest
import com.solnerio.data.pojo.response_model.membership.visit.SpaceVisitQueryResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.SpaceRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class PostSpaceVisitQueryUseCase(private val repository: SpaceRepository) : BaseUseCase<SpaceVisitQueryRequest, SpaceVisitQueryResponse>() {
    override suspend fun getResult(params: SpaceVisitQueryRequest): Flow<Result<SpaceVisitQueryResponse>> {
        return repository.postVisitQuery(params)
    }
}
