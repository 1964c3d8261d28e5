/*
 * Declares roster reads: a list fetched by request, plus details and employees for a single roster
 * id.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.RosterListRequest
import com.solnerio.data.pojo.response_model.roster.RosterDetailResponse
import com.solnerio.data.pojo.response_model.roster.RosterEmployeesResponse
import com.solnerio.data.pojo.response_model.roster.RosterResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface RosterRepository {
    /**
     * Unlike the other two calls, this one returns the list directly instead of a Flow of Result,
     * so callers get no Result wrapper around it.
     */
    suspend fun getRosterList(rosterListRequest: RosterListRequest): List<RosterResponse>
    suspend fun getRosterDetails(rosterId: String): Flow<Result<RosterDetailResponse>>
    suspend fun getRosterEmployeesResponse(rosterId: String): Flow<Result<RosterEmployeesResponse>>
}
