/*
 * Supplies team visits to the paging base use case by overriding getResult to forward the request
 * to CorporateVisitRepository.getTeamVisits and return its list unchanged.
 */
package com.solnerio.data.usecases

import com.solnerio.data.pojo.request_model.TeamVisitRequest
import com.solnerio.data.pojo.response_model.visit.TeamVisitResponse
import com.solnerio.data.repo.CorporateVisitRepository
import com.solnerio.data.util.PagingBaseUseCase

class GetCorporateTeamVisitUseCase(private val repository: CorporateVisitRepository) :
    PagingBaseUseCase<TeamVisitRequest, TeamVisitResponse>() {
    override suspend fun getResult(params: TeamVisitRequest): List<TeamVisitResponse> {
        return repository.getTeamVisits(params)
    }

}
