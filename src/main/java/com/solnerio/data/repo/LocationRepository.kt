/*
 * Declares location lookups: the list of cities, and the popular areas for a given request.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.PopularAreaRequest
import com.solnerio.data.pojo.response_model.location.CityResponse
import com.solnerio.data.pojo.response_model.location.PopularAreaResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface LocationRepository {

    suspend fun getCitiesResponse() : Flow<Result<List<CityResponse>>>

    /**
     * Unlike getCitiesResponse, this returns a plain List with no Flow or Result wrapper, so how
     * failures reach callers depends on the implementation.
     */
    suspend fun getPoplarAreas(request: PopularAreaRequest) : List<PopularAreaResponse>

}
