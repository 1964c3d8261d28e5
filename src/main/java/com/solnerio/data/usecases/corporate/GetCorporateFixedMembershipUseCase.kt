/*
 * Loads one page of corporate memberships by passing the request to the corporate employee
 * repository and returning its list as is.
 */
package com.solnerio.data.usecases.corporate

import com.solnerio.data.pojo.request_model.CorporateMembershipRequest
import com.solnerio.data.pojo.response_model.membership.corporate_fixed.CorporateMembershipResponse
import com.solnerio.data.repo.CorporateEmployeeRepository
import com.solnerio.data.util.PagingBaseUseCase

class GetCorporateFixedMembershipUseCase(val repository: CorporateEmployeeRepository) :
    PagingBaseUseCase<CorporateMembershipRequest, CorporateMembershipResponse>() {

    /**
     * This returns a plain List rather than a flow, so the call suspends until the repository
     * returns.
     */
    override suspend fun getResult(params: CorporateMembershipRequest): List<CorporateMembershipResponse> {
        return repository.getCorporateMemberships(params)
    }
}
