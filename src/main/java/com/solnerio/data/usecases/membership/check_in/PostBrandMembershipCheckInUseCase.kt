/*
 * Sends a brand membership check-in, built from an MLMembershipRequest, to
 * CorporateEmployeeRepository. It yields the BrandMembershipCheckInResponse wrapped in Result.
 */
package com.solnerio.data.usecases.membership.check_in

import com.solnerio.data.pojo.request_model.MLMembershipRequest
import com.solnerio.data.pojo.response_model.membership.visit.BrandMembershipCheckInResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CorporateEmployeeRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PostBrandMembershipCheckInUseCase(private val repository: CorporateEmployeeRepository) :
    BaseUseCase<MLMembershipRequest, BrandMembershipCheckInResponse>() {
    /**
     * This use case takes the same MLMembershipRequest type as the bundle and corporate check-ins.
     * Only the repository call chosen here makes it a brand check-in, and the Flow comes back
     * unchanged.
     */
    override suspend fun getResult(params: MLMembershipRequest): Flow<Result<BrandMembershipCheckInResponse>> =
        repository.postBrandMembershipCheckIn(params)
}
