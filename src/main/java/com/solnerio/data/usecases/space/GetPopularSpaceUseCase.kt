/*
 * Passes a TrendySpaceRequest to the repository's popular-space query and returns its result
 * unchanged; the same request type also drives the trendy-space use case.
 */
package com.solnerio.data.usecases.space

import com.solnerio.data.pojo.request_model.TrendySpaceRequest
import com.solnerio.data.pojo.response_model.popular_space.PopularSpaceResponse
import com.solnerio.data.repo.SpaceRepository
import com.solnerio.data.util.BaseUseCase

class GetPopularSpaceUseCase(private val repository: SpaceRepository) :
    BaseUseCase<TrendySpaceRequest, List<PopularSpaceResponse>>() {
    override suspend fun getResult(params: TrendySpaceRequest) =
        repository.getPopularSpace(params)
}
