/*
 * Creates a membership request from a MembershipRequest and returns the resulting
 * MembershipResponse by delegating to FixedMembershipPurchaseRepository.
 */
package com.solnerio.data.usecases.membership.fixed_membership

import com.solnerio.data.pojo.request_model.MembershipRequest
import com.solnerio.data.pojo.response_model.membership.MembershipResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.FixedMembershipPurchaseRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class PostMembershipRequestUseCase(private val repository: FixedMembershipPurchaseRepository) :
    BaseUseCase<MembershipRequest, MembershipResponse>() {
    /**
     * This uses a block body instead of an expression but behaves like the other use cases. The
     * call goes to postMembershipRequirement, whose name differs from this class, and its Flow is
     * returned unchanged.
     */
    override suspend fun getResult(params: MembershipRequest): Flow<Result<MembershipResponse>> {
        return repository.postMembershipRequirement(params)
    }
}
