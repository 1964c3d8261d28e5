/*
 * Fetches a MembershipSummaryResponse for a String identifier from
 * FixedMembershipPurchaseRepository.
 */
package com.solnerio.data.usecases.membership.fixed_membership

import com.solnerio.data.pojo.response_model.membership.MembershipSummaryResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.FixedMembershipPurchaseRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetMembershipSummaryUseCase (private val repository: FixedMembershipPurchaseRepository) :
    BaseUseCase<String, MembershipSummaryResponse>() {
    /**
     * The String goes to getMembershipSummary unchanged. This differs from
     * GetCustomMembershipSummaryUseCase, which uses MembershipRepository and yields a
     * BundleSummaryDTO.
     */
    override suspend fun getResult(params: String): Flow<Result<MembershipSummaryResponse>> =
        repository.getMembershipSummary(params)
}
