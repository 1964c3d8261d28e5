/*
 * Loads space details keyed by a string, wrapping the repository's result flow in a new flow and
 * passing every result through SpaceDetailResultCollector, which consults localDbRepository before
 * emitting downstream.
 */
package com.solnerio.data.usecases.space

import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.SpaceRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetSpaceDetailsUseCase(
    private val spaceRepository: SpaceRepository,
    internal val localDbRepository: AppDataBaseRepository
) :
    BaseUseCase<String, SpaceDetailResponse>() {
    override suspend fun getResult(params: String): Flow<Result<SpaceDetailResponse>> {
        // The collector gets this outer flow's FlowCollector so it can emit into it, and
        // localDbRepository is internal so the collector can reach it.
        return flow {
            spaceRepository.getSpaceDetails(params)
                .collect(SpaceDetailResultCollector(this@GetSpaceDetailsUseCase, params, this))
        }
    }
}
