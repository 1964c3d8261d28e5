/*
 * Feeds corporate visits into the paging base use case: getResult passes the CorporateVisitRequest
 * unchanged to CorporateEmployeeRepository.getCorporateVisits and returns its list as is.
 */
package com.solnerio.data.usecases.booking.corporate

import com.solnerio.data.pojo.request_model.CorporateVisitRequest
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse
import com.solnerio.data.repo.CorporateEmployeeRepository
import com.solnerio.data.util.PagingBaseUseCase

/**
 * Uses the employee repository, not CorporateVisitRepository.
 */
class GetCorporateVisitUseCase(private val repository: CorporateEmployeeRepository) :
    PagingBaseUseCase<CorporateVisitRequest, CorporateVisitResponse>() {
    override suspend fun getResult(params: CorporateVisitRequest): List<CorporateVisitResponse> {
        return repository.getCorporateVisits(params)
    }

}
