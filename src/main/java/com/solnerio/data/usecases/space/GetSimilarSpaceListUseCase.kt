/*
 * Loads one batch of similar spaces for a paging request by delegating to the repository.
 */
package com.solnerio.data.usecases.space

import com.solnerio.data.pojo.request_model.PagingDataRequest
import com.solnerio.data.pojo.response_model.similar_space.SimilarSpaceResponse
import com.solnerio.data.repo.SpaceRepository
import com.solnerio.data.util.PagingBaseUseCase

class GetSimilarSpaceListUseCase(
    private val spaceRepository: SpaceRepository
) : PagingBaseUseCase<PagingDataRequest, SimilarSpaceResponse>() {
    /**
     * Returns a plain list rather than a flow, as PagingBaseUseCase expects; no exception from the
     * repository is caught here.
     */
    override suspend fun getResult(params: PagingDataRequest): List<SimilarSpaceResponse> {
        return spaceRepository.getSimilarSpaces(params)
    }
}
