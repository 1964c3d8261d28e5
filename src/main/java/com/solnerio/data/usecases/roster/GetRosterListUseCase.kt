/*
 * Fetches a list of rosters for paging by handing a RosterListRequest to the repository and
 * returning the list directly.
 */
package com.solnerio.data.usecases.roster

import com.solnerio.data.pojo.request_model.RosterListRequest
import com.solnerio.data.pojo.response_model.roster.RosterResponse
import com.solnerio.data.repo.RosterRepository
import com.solnerio.data.util.PagingBaseUseCase

class GetRosterListUseCase(
    private val rosterRepository: RosterRepository
): PagingBaseUseCase<RosterListRequest, RosterResponse>(){
    /**
     * Unlike the other use cases here, the result is a plain List from a suspend call, not a Flow
     * of Result, which matches the PagingBaseUseCase signature.
     */
    override suspend fun getResult(params: RosterListRequest): List<RosterResponse> {
        return rosterRepository.getRosterList(params)
    }
}
