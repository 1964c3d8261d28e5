/*
 * Passes a TrendySpaceRequest to the repository's trendy-space query and returns its result
 * unchanged as a list of TrendySpaceResponse.
 */
package com.solnerio.data.usecases.space

import com.solnerio.data.pojo.request_model.TrendySpaceRequest
import com.solnerio.data.pojo.response_model.trendy.TrendySpaceResponse
import com.solnerio.data.repo.SpaceRepository
import com.solnerio.data.util.BaseUseCase

class GetTrendySpaceUseCase(private val repository: SpaceRepository) :
    BaseUseCase<TrendySpaceRequest, List<TrendySpaceResponse>>() {
    override suspend fun getResult(params: TrendySpaceRequest) =
        repository.getTrendySpace(params)
}
