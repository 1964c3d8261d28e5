/*
 * Fetches popular areas for a PopularAreaRequest through PagingBaseUseCase.
 */
package com.solnerio.data.usecases.location

import com.solnerio.data.pojo.request_model.PopularAreaRequest
import com.solnerio.data.pojo.response_model.location.PopularAreaResponse
import com.solnerio.data.repo.LocationRepository
import com.solnerio.data.util.PagingBaseUseCase

class GetPopularAreaUseCase(private val repository: LocationRepository) :
    PagingBaseUseCase<PopularAreaRequest, PopularAreaResponse>() {

    /**
     * Unlike the Flow-based use cases, this returns a plain List straight from getPoplarAreas,
     * with the request passed through unchanged. No Result wrapper is added here, so errors are
     * not caught in this method.
     */
    override suspend fun getResult(params: PopularAreaRequest): List<PopularAreaResponse> =
        repository.getPoplarAreas(params)

}
