/*
 * Fetches space filter data by passing a FilterRequest straight to the API interface, returning
 * whatever that call produces as this use case's result.
 */
package com.solnerio.data.usecases.space

import com.solnerio.data.pojo.request_model.FilterRequest
import com.solnerio.data.pojo.response_model.space.SpaceFilterResponse
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.util.BaseUseCase

class GetFilterUseCase(private val ktorApiInterface: KtorApiInterface) :
    BaseUseCase<FilterRequest, SpaceFilterResponse>() {
    override suspend fun getResult(params: FilterRequest) =
        ktorApiInterface.getSpaceFilters(params)
}
