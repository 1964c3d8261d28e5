/*
 * Loads the employees of a roster by forwarding a string argument to the roster repository and
 * returning its result flow unchanged.
 */
package com.solnerio.data.usecases.roster

import com.solnerio.data.pojo.response_model.roster.RosterEmployeesResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.RosterRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetRosterEmployeesUseCase(
    private val rosterRepository: RosterRepository
) : BaseUseCase<String, RosterEmployeesResponse>(){
    override suspend fun getResult(params: String): Flow<Result<RosterEmployeesResponse>> {
        // Calls the repository's employees method, getRosterEmployeesResponse, rather than the
        // getRosterDetails method that GetRosterDetailUseCase uses.
        return rosterRepository.getRosterEmployeesResponse(params)
    }
}
