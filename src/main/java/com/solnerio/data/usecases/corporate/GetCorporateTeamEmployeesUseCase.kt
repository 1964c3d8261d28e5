/*
 * Loads one page of a team's employees through the corporate employee repository and returns a
 * plain list rather than a flow.
 */
package com.solnerio.data.usecases.corporate

import com.solnerio.data.pojo.request_model.PagingDataRequest
import com.solnerio.data.pojo.response_model.corporate.EmployeeInfoResponse
import com.solnerio.data.repo.CorporateEmployeeRepository
import com.solnerio.data.util.PagingBaseUseCase

class GetCorporateTeamEmployeesUseCase(
    private val repository: CorporateEmployeeRepository
) : PagingBaseUseCase<PagingDataRequest, EmployeeInfoResponse>() {

    /**
     * The paging request passes through untouched, so page number and size come only from the
     * caller.
     */
    override suspend fun getResult(params: PagingDataRequest): List<EmployeeInfoResponse> {
        return repository.getTeamEmployees(params)
    }
}
