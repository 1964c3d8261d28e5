/*
 * Loads one roster's details by passing a string argument to the roster repository and returning
 * its flow of results without change.
 */
package com.solnerio.data.usecases.roster

import com.solnerio.data.pojo.response_model.roster.RosterDetailResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.RosterRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetRosterDetailUseCase(
    private val rosterRepository: RosterRepository
) : BaseUseCase<String, RosterDetailResponse>(){
    /**
     * The parameter type is non-null String, so callers cannot pass null, but an empty string is
     * forwarded without any check.
     */
    override suspend fun getResult(params: String): Flow<Result<RosterDetailResponse>> {
        return rosterRepository.getRosterDetails(params)
    }
}
