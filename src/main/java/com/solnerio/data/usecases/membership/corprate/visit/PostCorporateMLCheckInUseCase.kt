/*
 * Runs a corporate check-in from an MLMembershipRequest through CorporateVisitRepository and
 * returns a CorporateMLCheckInResponse.
 */
package com.solnerio.data.usecases.membership.corprate.visit

import com.solnerio.data.pojo.request_model.MLMembershipRequest
import com.solnerio.data.pojo.response_model.corporate_membership.CorporateMLCheckInResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CorporateVisitRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PostCorporateMLCheckInUseCase(private val repository: CorporateVisitRepository) :
    BaseUseCase<MLMembershipRequest, CorporateMLCheckInResponse>() {
    /**
     * This takes the same request type as the brand and bundle check-ins in the check_in package
     * but routes to CorporateVisitRepository. Picking this use case therefore selects the
     * corporate repository call for an identical request.
     */
    override suspend fun getResult(params: MLMembershipRequest): Flow<Result<CorporateMLCheckInResponse>> =
        repository.postCorporateMLCheckInRequest(params)
}
