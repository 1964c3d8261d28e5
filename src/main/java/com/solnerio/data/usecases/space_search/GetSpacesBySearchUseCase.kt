/*
 * Fetches spaces that match a search request. Calling the instance passes the request unchanged to
 * the space repository and returns the list it yields.
 */
package com.solnerio.data.usecases.space_search

import com.solnerio.data.pojo.request_model.SpacesBySearchRequest
import com.solnerio.data.pojo.response_model.space_search.SpacesBySearchResponse
import com.solnerio.data.repo.SpaceRepository
import com.solnerio.data.util.PagingBaseUseCase

class GetSpacesBySearchUseCase(private val spaceRepository: SpaceRepository) :
    PagingBaseUseCase<SpacesBySearchRequest, SpacesBySearchResponse>() {
    /**
     * There is no dispatcher switch on this path, so the repository call runs in the caller's
     * coroutine context.
     */
    override suspend fun getResult(params: SpacesBySearchRequest): List<SpacesBySearchResponse> {
        return spaceRepository.getSpacesBySearch(params)
    }
}
