/*
 * Performs a bundle membership check-in by handing an MLMembershipRequest to
 * CorporateEmployeeRepository.postBundleMembershipCheckIn.
 */
package com.solnerio.data.usecases.membership.check_in

import com.solnerio.data.pojo.request_model.MLMembershipRequest
import com.solnerio.data.pojo.response_model.membership.visit.BundleMembershipCheckInResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CorporateEmployeeRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PostBundleMembershipCheckInUseCase(private val repository: CorporateEmployeeRepository) :
    BaseUseCase<MLMembershipRequest, BundleMembershipCheckInResponse>() {
    /**
     * The request type is the same as the brand check-in, but the response is a
     * BundleMembershipCheckInResponse. No mapping, retry or error handling is added here, so
     * everything in the Result comes from the repository.
     */
    override suspend fun getResult(params: MLMembershipRequest): Flow<Result<BundleMembershipCheckInResponse>> =
        repository.postBundleMembershipCheckIn(params)
}
